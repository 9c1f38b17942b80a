/*
 * Handles clicks on the recipe story-sharing screen, in the same way as the dish listener. Kind 0
 * only finishes the activity; any other kind renders the background image and sticker layout to
 * bitmaps, saves both through FileUtils under names the activity provides, and hands them to
 * Facebook or Instagram Stories through an ADD_TO_STORY intent chosen by shareTo. Finish runs on
 * every path, straight after the share intent is started, even if nothing could handle it.
 */
package app.sharestory

import android.content.Intent
import android.view.View
import androidx.core.view.drawToBitmap
import com.dalnorix.icook.R
import com.dalnorix.icook.share.ShareToStoryRecipeActivity
import com.dalnorix.icook.utils.FileUtils

class ShareRecipeClickListener(val activity: ShareToStoryRecipeActivity, val listenerKind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 only closes the screen; any other kind shares to the chosen story app first.
        if (listenerKind != 0) {
            val shareTo = activity.shareTo
            val stickerName = activity.stickerName
            val backgroundName = activity.backgroundName

            // Any shareTo other than exactly fb_stories, including null, is sent to Instagram.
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
                // Facebook's story intent needs the app's Facebook id, taken from resources here.
                intent.putExtra(
                    "com.facebook.platform.extra.APPLICATION_ID",
                    activity.getString(R.string.facebook_app_id)
                )

                intent.setDataAndType(backgroundUri, "image/*")
                intent.putExtra("interactive_asset_uri", stickerUri)

                // The read flag on the intent covers the background set as data; the sticker is
                // only an extra, so the Facebook package gets its own grant.
                activity.grantUriPermission("com.facebook.katana", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // An unresolved intent is silently skipped, and the activity still finishes.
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

                // The Instagram package gets the same direct grant for the sticker Uri.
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
