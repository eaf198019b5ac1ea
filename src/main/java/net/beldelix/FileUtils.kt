/*
 * Reads a named asset through the app-wide BaseApp instance and turns its bytes into one UTF-8
 * string. The path and File overloads also end in the stream overload. Any failure gives an empty
 * string instead of an exception.
 */
package net.beldelix

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

import net.talrolor.BaseApp

object FileUtils {
    private const val TAG = "A1"

    /**
     * A null fileName makes the !! throw, and the catch turns that into "", the same result as a
     * missing or unreadable asset.
     */
    fun readAssetsFile2String(fileName: String?): String {
        return try {
            val manager = BaseApp.instance.assets
            val inputStream = manager.open(
                fileName!!
            )
            readFile2String(inputStream)
        } catch (e: Exception) {
            ""
        }
    }

    private fun readFile2String(inputStream: InputStream?): String {
        if (null == inputStream) {
            return ""
        }
        val reader = InputStreamReader(inputStream, "UTF-8")
        val br = BufferedReader(reader)
        val content = StringBuffer()
        // readLine strips line terminators and append adds none back, so the content "a\nb\n"
        // comes back as "ab".
        var s: String?
        while (null != br.readLine().also { s = it }) {
            content.append(s)
        }
        return content.toString()
    }

    private fun readFile2String(file: File): String {
        return readFile2String(FileInputStream(file))
    }

    private fun readFile2String(filePath: String): String {
        return readFile2String(File(filePath))
    }
}
