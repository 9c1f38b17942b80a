/*
 * Shows the comments screen for one recipe whose id comes in as a string "id" extra, and closes
 * itself when a campaign update is announced. onCreate turns that id into an Int and passes it to
 * a CommentFragment under "id". On a fresh start it adds that fragment to the container. After
 * recreation it only looks up the fragment the fragment manager restored.
 */
package com.dalnorix.icook.comment

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CommentActivity : BaseActivity() {

    /**
     * Parsed with toInt, so a non-numeric "id" extra throws NumberFormatException instead of
     * finishing.
     */
    var id = 0

    var commentFragment: CommentFragment? = null

    var useDefaultBack: Boolean = true

    /**
     * When useDefaultBack is false, back simply finishes this activity and skips the default back
     * handling.
     */
    override fun onBackPressed() {
        if (useDefaultBack) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_container)
        val receivedId: String? = intent.extras?.getString("id")
        // Without an id the fragment would have nothing to load, so the activity logs and closes
        // before any fragment is added.
        if (receivedId == null) {
            Timber.e("Missing id in intent extras")
            finish()
            return
        } else {
            id = receivedId.toInt()
        }

        title = getString(R.string.text_recipe_comment)
        val manager = supportFragmentManager
        // The fragment manager restores the fragment after recreation, so adding one here only on
        // a fresh start keeps the container from holding two.
        if (bundle == null) {
            val transaction = manager.beginTransaction()
            commentFragment?.let { transaction.remove(it) }
            val commentFragmentArgs = Bundle()
            intent.getBooleanExtra("is_deep_link_flag", false)
            commentFragmentArgs.putInt("id", id)
            commentFragment = CommentFragment()
            commentFragment!!.arguments = commentFragmentArgs

            transaction.add(R.id.simple_fragment, commentFragment!!)
            transaction.commit()
        } else {
            commentFragment = manager.findFragmentById(R.id.simple_fragment) as? CommentFragment
        }
        // Lives until onDestroy. Any CampaignEvent in the UPDATED state closes this screen.
        EventBus.campaignBus.untilActivityDestroy(this)
            .filter { event -> event is CampaignEvent }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if ((event as CampaignEvent).state == CampaignEvent.State.UPDATED) finish()
            }, { throwable -> throwable.printStackTrace() }
            )
    }

}
