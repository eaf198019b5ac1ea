/*
 * Bitwise helpers on Int flag sets: clearing a mask, adding a mask, and testing that every bit of
 * a mask is set.
 */
package net.brisarex.utils

object FlagUtils {
    @JvmStatic
    fun clearFlags(flags: Int, clearFlags: Int): Int {
        return flags and clearFlags.inv()
    }

    @JvmStatic
    fun addFlags(flags: Int, addFlags: Int): Int {
        return flags or addFlags
    }

    @JvmStatic
    fun hasFlags(flags: Int, isFlags: Int): Boolean {
        return (flags and isFlags) == isFlags
    }
}
