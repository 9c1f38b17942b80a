/*
 * Handles clicks on the dish story-sharing screen. Kind 0 only finishes the activity, while any
 * other kind draws the background image and the sticker layout to bitmaps, saves them through
 * FileUtils under names read from the activity, and sends them to Facebook or Instagram Stories
 * with an ADD_TO_STORY intent picked by the activity's shareTo value. Both paths end in finish(),
 * right after any share intent is started, whether or not an app could take it.
 */
package app.sharestory

import android.content.Intent
import android.view.View
import androidx.core.view.drawToBitmap
import com.dalnorix.icook.R
import com.dalnorix.icook.share.ShareToStoryDishActivity
import com.dalnorix.icook.utils.FileUtils

class ShareDishClickListener(val activity: ShareToStoryDishActivity, val listenerKind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 only closes the screen; any other kind shares to the chosen story app first.
        if (listenerKind != 0) {
            val shareTo = activity.shareTo
            val stickerName = activity.stickerName
            val backgroundName = activity.backgroundName

            // Only the exact value fb_stories picks Facebook; every other value, null included,
            // goes down the Instagram branch.
            if (shareTo == "fb_stories") {
                val backgroundUri =
                    FileUtils.saveBitmap(activity, activity.binding.imgStoryBackground.drawToBitmap(), backgroundName)
                val stickerUri = FileUtils.saveBitmap(
                    activity,
                    activity.binding.layoutStorySticker.drawToBitmap(),
                    stickerName
                )

                val intent = Intent("com.facebook.stories.ADD_TO_STORY")
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The Facebook story intent carries the app's Facebook id read from resources.
                intent.putExtra(
                    "com.facebook.platform.extra.APPLICATION_ID",
                    activity.getString(R.string.facebook_app_id)
                )

                intent.setDataAndType(backgroundUri, "image/*")
                intent.putExtra("interactive_asset_uri", stickerUri)

                // The sticker travels as an extra, not as intent data, so its read grant is given
                // to the Facebook package directly.
                activity.grantUriPermission("com.facebook.katana", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // When no installed app resolves the intent nothing is started, and the screen
                // still closes below.
                if (activity.packageManager.resolveActivity(intent, 0) == null) {
                } else activity.startActivityForResult(intent, 0)
            } else {
                val backgroundUri =
                    FileUtils.saveBitmap(activity, activity.binding.imgStoryBackground.drawToBitmap(), backgroundName)
                val stickerUri = FileUtils.saveBitmap(
                    activity,
                    activity.binding.layoutStorySticker.drawToBitmap(),
                    stickerName
                )

                val intent = Intent("com.instagram.share.ADD_TO_STORY")
                intent.putExtra("source_application", "com.example.recipeapp")
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                intent.setDataAndType(backgroundUri, "image/*")
                intent.putExtra("interactive_asset_uri", stickerUri)

                // Same explicit grant as in the Facebook branch, here for the Instagram package.
                activity.grantUriPermission(
                    "com.instagram.android", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                if (activity.packageManager.resolveActivity(intent, 0) == null) {
                } else activity.startActivityForResult(intent, 0)
            }
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
