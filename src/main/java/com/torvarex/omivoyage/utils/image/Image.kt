/*
 * Resolves a content Uri to a filesystem path through ImagePathUtils and wraps that path in a
 * File.
 */
package com.torvarex.omivoyage.utils.image

import android.content.Context
import android.net.Uri

import java.io.File

fun Context.getImageFile(uri: Uri?): File {
    val imagePath = ImagePathUtils.getPathFromUri(this, uri)
    return File(imagePath)
}

/**
 * The JvmName is needed because the extension above already compiles to getImageFile(Context,
 * Uri).
 */
@JvmName("getImageFileOf") fun getImageFile(context: Context, uri: Uri?): File = context.getImageFile(uri)
