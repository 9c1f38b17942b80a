/*
 * Hosts the draft recipe list: each creation places a fresh EditorRecipeListFragment in the
 * container, and the menu offers an always-visible action that starts EditorNewRecipeActivity.
 * CampaignsResult events from the campaign bus also start EditorNewRecipeActivity, passing the
 * result as the campaigns_result extra. The menu subscription ends at the DESTROY event, and the
 * bus subscription is wrapped by untilActivityDestroy.
 */
package com.dalnorix.icook.editor

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.network.CampaignsResult
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class EditorRecipeListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    var listFragment: EditorRecipeListFragment? = null

    private var pageName = ""

    override val screenName: String
        get() = "EditorRecipeListActivity"

    override val screenDetail: String
        get() = pageName

    override fun isPromoEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_container)
        // The name is read when the activity is created and later reported as screenDetail.
        pageName = screenTracker.getCurrentScreenName()

        title = getString(R.string.title_recipe_draft)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Any fragment restored into the container is removed and replaced in the same
        // transaction, so the container does not end up holding two lists.
        listFragment = fragmentManager.findFragmentById(R.id.simple_fragment) as? EditorRecipeListFragment
        if (listFragment != null) {
            transaction.remove(listFragment!!)
        }
        listFragment = EditorRecipeListFragment()
        transaction.add(R.id.simple_fragment, listFragment!!)
        transaction.commit()

        EventBus.campaignBus.untilActivityDestroy(this)
            .filter {
                // Other event types on the bus are skipped, which lets the cast below hold.
                it is CampaignsResult
            }
            .subscribeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    startActivity(
                        Intent(this, EditorNewRecipeActivity::class.java).apply {
                            // The filter above ensures that the event is a CampaignsResult.
                            putExtra("campaigns_result", it as CampaignsResult)
                        }
                    )
                },
                {}
            )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.add(R.string.shortcut_create_recipe)
        menuItem.clicks()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The screen opens here without a campaigns_result extra.
                    startActivity(Intent(this, EditorNewRecipeActivity::class.java))
                },
                {}
            )
        // Index 0 is the first item in the menu, which is expected to be the one just added.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }
}
