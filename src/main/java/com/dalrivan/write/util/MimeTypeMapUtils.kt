package com.dalrivan.write.util

import android.webkit.MimeTypeMap

/**
 * MIME types by file extension.
 */
object MimeTypeMapUtils {
    /**
     * The type for the URL's file extension, or null when it has none or the type is unknown.
     */
    fun getMimeTypeFromUrl(url: String): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
    }
}
