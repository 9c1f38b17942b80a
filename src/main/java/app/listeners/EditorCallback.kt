/*
 * Serves the recipe editor in two roles. As an IntFunction it turns a picked number into a label:
 * cook time for kind 0, servings for any other kind. As an ActivityResultCallback, which ignores
 * kind, it takes a picked video Uri, reads its size, length and frame rate, and hands the upload
 * decision to VideoUploadAction.
 */
package app.listeners

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.annimon.stream.function.IntFunction
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.utils.FileUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

class EditorCallback(val activity: EditorRecipeDetailActivity, val kind: Int) :
    IntFunction<String>,
    ActivityResultCallback<Any?> {
    /**
     * 0 returns the default string and the top value (180 or 10) picks the "more than" string. Any
     * other value is formatted into time_required or servings, so 45 fills time_required with 45.
     */
    override fun apply(value: Int): String = when (kind) {
        0 -> if (value != 0) {
            if (value != 180) {
                String.format(activity.getString(R.string.time_required), value)
            } else {
                String.format(activity.getString(R.string.more_than_3_hours), value)
            }
        } else {
            activity.getString(R.string.editor_information_recipe_cook_time_default)
        }
        else -> if (value != 0) {
            if (value != 10) {
                String.format(activity.getString(R.string.servings), value)
            } else {
                String.format(activity.getString(R.string.more_than_10_servings), value)
            }
        } else {
            activity.getString(R.string.editor_information_recipe_servings_default)
        }
    }

    override fun onActivityResult(result: Any?) {
        // A null Uri, or one whose MIME type the resolver cannot report, leads to no upload and no
        // dialog.
        val uri = result as Uri?
        if (uri != null) {
            val type = activity.contentResolver.getType(uri)
            if (type != null) {
                // On API 29 and later, a failure to keep read access is only logged, and the
                // upload still goes ahead.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        activity.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    } catch (e: SecurityException) {
                        Timber.l(e, "Unable to take persistable URI permission")
                    }
                }
                // FileUtils.getPath must return a path for this Uri, since !! throws
                // NullPointerException on null.
                val file = File(FileUtils.getPath(activity, uri)!!)
                val body = file.asRequestBody(type.toMediaTypeOrNull())
                activity.uploadVideoProgressDialog.show()
                // The request body's media type comes from the resolver's MIME type, and the
                // upload action is built before the metadata is read.
                val uploadAction = VideoUploadAction(activity, uri, body, 0)
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(activity, uri)
                // A missing metadata key becomes 0. Zero width and height give scale 1.0 and a
                // "0:0" size.
                val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong() ?: 0L
                val frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
                    ?.toFloat() ?: 0.0f
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toInt() ?: 0
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
                // The retriever is released before the upload starts.
                retriever.release()
                // Scale down so the video fits within 1080 x 1920
                val shortSide = Math.min(width, height)
                val longSide = if (width == shortSide) height else width
                // For 3840x2160, the short side 2160 gives 0.5 and the long side 3840 gives 0.5,
                // so the result is 1920x1080. For 1080x2400, only the long side limits the size:
                // 0.8 gives 864x1920.
                val scale = Math.min(
                    if (shortSide > 1080) 1080.0f / shortSide else 1.0f,
                    if (longSide > 1920) 1920.0f / longSide else 1.0f
                )
                val scaledWidth = (width * scale).toInt()
                val scaledHeight = (height * scale).toInt()
                // Stored as "width:height" and set only when the view model holds a recipe.
                activity.viewModel.recipe?.videoSize = "$scaledWidth:$scaledHeight"
                // Limits are 90,000 ms of duration or 524,288,000 bytes (500 × 1024 × 1024) of
                // file size.
                val isTooLarge = durationMs > 90000L || file.length() > 524288000L
                // A missing frame rate reads as 0, so on its own it never triggers compression.
                val needsCompression = scale < 1.0f || frameRate > 30.0f
                uploadAction.invoke(isTooLarge, needsCompression, scale, frameRate)
            }
        }
    }
}
