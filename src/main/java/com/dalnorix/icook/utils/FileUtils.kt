package com.dalnorix.icook.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

/**
 * Files for uploads and shares: the local path behind a picked image's Uri, and bitmaps saved for
 * other apps to read.
 */
object FileUtils {

    /** The FileProvider authority declared in the manifest. */
    private const val AUTHORITY_SUFFIX = ".fileprovider"

    /**
     * The file path behind [uri]: a file Uri's own path, a media Uri's data column, or else a copy
     * of the content in the cache directory. Null when nothing can be read.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) {
                    val path = cursor.getString(index)
                    if (!path.isNullOrEmpty() && File(path).canRead()) return path
                }
            }
        } catch (e: RuntimeException) {
            Timber.d(e)
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val file = File(context.cacheDir, "picked_" + (uri.lastPathSegment ?: "image").substringAfterLast('/'))
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: IOException) {
            Timber.d(e)
            null
        }
    }

    /**
     * Readies the image at [path] as [file] for an upload (a copy when they are not the same file),
     * then calls [onReady]. (Missing member, written from its caller: DishEditorActivity, which
     * hands it the cropped photo's file and path before posting the photo.)
     */
    @JvmStatic
    fun prepareImage(file: File, path: String, onReady: () -> Unit) {
        val source = File(path)
        if (source.absolutePath != file.absolutePath) source.copyTo(file, overwrite = true)
        onReady()
    }

    /**
     * Saves [bitmap] as PNG under [name] in the cache's shared folder and returns its content Uri,
     * which other apps can read once granted.
     */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String): Uri {
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        val file = File(dir, if (name.endsWith(".png")) name else "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)
    }
}
