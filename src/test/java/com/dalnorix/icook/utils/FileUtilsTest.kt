/*
 * Checks two FileUtils methods. saveBitmap writes a PNG under the cache's shared folder and
 * returns a content Uri under the app's FileProvider authority. getPath gives the path of a file
 * Uri, and null for other schemes or a null Uri.
 */
package com.dalnorix.icook.utils

import android.graphics.Bitmap
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedShareBitmapIsAFileProviderUriToAPngInTheSharedCache() {
        val uri = FileUtils.saveBitmap(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "story_sticker")

        assertEquals("content", uri.scheme)
        assertEquals("com.dalnorix.icook.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("/story_sticker.png"))
        // The file itself must exist and hold content, not just the Uri, so that a share can read
        // it.
        assertTrue(File(context.cacheDir, "shared/story_sticker.png").length() > 0)
    }

    @Test
    fun aFileUriIsItsOwnPathAndOtherSchemesHaveNone() {
        assertEquals("/sdcard/a.jpg", FileUtils.getPath(context, Uri.parse("file:///sdcard/a.jpg")))
        assertNull(FileUtils.getPath(context, Uri.parse("https://recipes.example/a.jpg")))
        assertNull(FileUtils.getPath(context, null))
    }
}
