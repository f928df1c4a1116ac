package com.zenlenix.device

import java.io.File
import java.text.DecimalFormat

object SizeFormatter {
    /** A byte count as B, KB, MB or GB with up to two decimals. */
    @JvmStatic
    fun format(size: Long): String {
        val format = DecimalFormat("#.##")
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> format.format(size / 1024.0 / 1024.0) + "MB"
            else -> format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB"
        }
    }

    /** Deletes [file], or a folder with everything in it. */
    @JvmStatic
    fun deleteFile(file: File?) {
        file?.deleteRecursively()
    }
}
