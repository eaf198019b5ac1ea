package net.brisarex.utils

import java.util.Locale

/**
 * Tells the kind of a file from the extension of its path, case-insensitively ("a/B.JPG" is an
 * image). A path without an extension is none of them.
 */
object FileTypeUtils {
    private val IMAGE_TYPES = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
    private val VIDEO_TYPES = setOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "flv", "wmv", "ts", "m4v")
    private val AUDIO_TYPES = setOf("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "wma", "mid", "midi")

    fun isImageFileType(path: String): Boolean {
        return extensionOf(path) in IMAGE_TYPES
    }

    fun isVideoFileType(path: String): Boolean {
        return extensionOf(path) in VIDEO_TYPES
    }

    fun isAudioFileType(path: String): Boolean {
        return extensionOf(path) in AUDIO_TYPES
    }

    private fun extensionOf(path: String): String {
        // Only the last path segment counts, so a dot in a folder name ("a.b/c") gives no
        // extension.
        val name = path.substringAfterLast('/')
        // A name ending in "." gives an empty extension, which is in no set. ".png" alone counts
        // as png.
        if (!name.contains('.')) return ""
        // Locale.ROOT keeps case folding the same under every device locale.
        return name.substringAfterLast('.').lowercase(Locale.ROOT)
    }
}
