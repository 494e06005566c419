package com.torvarex.omivoyage.utils.image

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import java.io.File

/**
 * Turns a picked or captured image Uri into a file path. File Uris give their own path; content
 * Uris are copied into the cache directory, since their data has no path of its own.
 */
object ImagePathUtils {

    fun getPathFromUri(context: Context, uri: Uri?): String {
        if (uri == null || uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri?.path ?: ""
        }
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.path
    }
}
