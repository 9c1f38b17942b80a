/*
 * Hosts a CommentsFragment for one recipe and refreshes it when a comment is added. Deep links
 * carry the id as a string, other launches as an int. Either way it reaches the fragment as
 * "recipe_id", plus "is_deep_link" for deep links. Every onCreate, recreation included, removes
 * any restored fragment and adds a fresh one. A campaign UPDATED event closes the screen.
 * screenName and screenDetail report this screen's tag and the screen name that was current when
 * onCreate ran.
 */
package com.dalnorix.icook.comment

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentsActivity : BaseActivity() {

    var commentsFragment: CommentsFragment? = null
    val tag: String = "CommentsActivity"
    /**
     * When false, back simply finishes this activity and skips the default back handling.
     */
    var useDefaultBack: Boolean = true
    private var screenDetailName = ""
    var recipeId: Int? = null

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
        // Read once, before this activity's own fragment is set up, and later returned by
        // screenDetail.
        screenDetailName = screenTracker.getCurrentScreenName()
        title = getString(R.string.title_comments)
        val commentsFragmentArgs = Bundle()
        // Deep links carry the id as a string, and other launches carry it as an int. A missing
        // or non-numeric id gives 0, as a missing int extra does.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            recipeId = intent.getStringExtra("id")?.toIntOrNull() ?: 0
            commentsFragmentArgs.putBoolean("is_deep_link", true)
        } else {
            recipeId = intent.getIntExtra("id", 0)
        }
        // Both branches assign a non-null value, so the !! cannot throw.
        commentsFragmentArgs.putInt("recipe_id", recipeId!!)
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the restored fragment is removed and replaced, so it starts over from
        // the current intent and does not keep its prior state.
        commentsFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? CommentsFragment
        commentsFragment?.let { transaction.remove(it) }
        commentsFragment = CommentsFragment()
        commentsFragment!!.arguments = commentsFragmentArgs
        transaction.add(R.id.simple_fragment, commentsFragment!!)
        transaction.commit()
        val relay = EventBus.dishBus
        relay.untilActivityDestroy(this)
            .filter { o -> o is CommentAddedRelay }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The refresh indicator is switched on only if the fragment's swipeRefreshLayout
                // exists. refresh is called either way.
                commentsFragment?.let { fragment ->
                    fragment.swipeRefreshLayout?.let { layout ->
                        layout.isRefreshing = true
                    }
                    fragment.refresh()
                }
            }
        // Lives until onDestroy. Any CampaignEvent in the UPDATED state closes this screen.
        EventBus.campaignBus.untilActivityDestroy(this)
            .filter { event -> event is CampaignEvent }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if ((event as CampaignEvent).state == CampaignEvent.State.UPDATED) {
                    finish()
                }
            }, { throwable -> throwable.printStackTrace() }
            )
    }

    override val screenName: String
        get() = tag

    override val screenDetail: String
        get() = screenDetailName

}
