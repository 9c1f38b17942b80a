/*
 * Handles taps in CollectionShareListActivity, with the branch fixed by the kind given at
 * construction. Kind 0 opens the share bottom sheet directly. Kind 2 first rebuilds the share data
 * from the launching intent and opens the sheet only if that succeeds. Any other kind opens
 * UserPageActivity.
 */
package app.collections.callbacks

import android.content.Intent
import android.view.View
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.collections.CollectionShareListVMData
import timber.log.Timber

// Click listeners of CollectionShareListActivity, chosen by kind.
class AdConfig(
    private val activity: CollectionShareListActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.showShareBottomSheet()
            }
            2 -> {
                // On deep-link launches, the hashId string is read from the intent extras and
                // written back under the same key before fromIntent parses the intent.
                if (activity.intent.getBooleanExtra("is_deep_link_flag", false)) {
                    activity.intent.putExtra("hashId", activity.intent.extras?.getString("hashId"))
                }
                val data = CollectionShareListVMData.fromIntent(activity.intent)
                // A null result keeps the earlier collectionShareListVMData and shows no sheet;
                // only an error is logged.
                if (data != null) {
                    activity.collectionShareListVMData = data
                    activity.showShareBottomSheet()
                } else {
                    Timber.e("Failed to create CollectionShareListVMData from intent in setListener")
                }
            }
            else -> {
                // sortType and bookmarkId are sent as username and nickname, trimmed at both ends
                // of every character up to ' ', which covers spaces and control characters.
                val intent = Intent()
                    .setClass(activity, UserPageActivity::class.java)
                    .putExtra("username", activity.sortType?.trim { it <= ' ' })
                    .putExtra("nickname", activity.bookmarkId?.trim { it <= ' ' })
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(intent)
            }
        }
    }
}
