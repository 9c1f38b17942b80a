/*
 * Hosts a CampaignFragment in the simple_fragment container and hands it the intent extras as
 * arguments. The activity closes when the extras are absent or when a result arrives with code
 * DEFAULT_RESULT. A LOGIN event on the campaign bus makes it remove and re-add the same fragment,
 * so the fragment's view is rebuilt and onViewCreated fetches the campaign and profile again.
 */
package com.dalnorix.icook.campaign

import android.content.Intent
import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.comment.CampaignEvent
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CampaignActivity : BaseActivity() {

    private var screenDetailName = ""

    private var fragment: CampaignFragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked, so any returning activity that sets this result code
        // closes this screen too.
        if (resultCode == DEFAULT_RESULT) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // Set before the extras check, so screenDetail has a value even when the activity
        // finishes early.
        screenDetailName = screenTracker.getCurrentScreenName()

        toolbarTitle = getString(R.string.title_campaign)

        val extra = intent.extras
        if (extra == null) {
            Timber.e("Missing extras in intent")
            finish()
            return
        }

        // When the activity is recreated, the fragment manager may already have restored a
        // fragment here; it is removed and a fresh one is added in the same transaction, so the
        // container holds only one.
        fragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? CampaignFragment

        val tx = supportFragmentManager.beginTransaction()

        fragment?.let {
            tx.remove(it)
        }

        fragment = CampaignFragment().apply {
            arguments = extra
        }

        fragment?.let {
            tx.add(R.id.simple_fragment, it)
        }

        tx.commit()

        val campaignEvent = EventBus.campaignBus
            .untilActivityDestroy(this)
            .filter { it == CampaignEvent.LOGIN }
            .subscribeOn(AndroidSchedulers.mainThread())

        campaignEvent
            .subscribe(
                {
                    fragment?.let {
                        // Arguments are reset from the current intent extras before the fragment
                        // is re-added, so the rebuilt view reads the same keys again.
                        it.arguments = null
                        it.arguments = intent.extras

                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.remove(it)
                        // The fragment library cancels a remove and an add of one fragment within
                        // one transaction, so the removal runs on its own first.
                        transaction.commitNow()
                        supportFragmentManager.beginTransaction()
                            .add(R.id.simple_fragment, it)
                            .commit()
                    }
                }, {
                    Timber.e(it)
                }
            )
    }

    companion object {
        private const val DEFAULT_RESULT = 123
    }

    override val screenName: String
        get() = "CampaignActivity"

    /**
     * Captured in onCreate from the screen tracker, so it reports the screen that was current when
     * this activity was created.
     */
    override val screenDetail: String
        get() = screenDetailName
}
