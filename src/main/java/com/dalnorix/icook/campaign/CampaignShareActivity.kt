/*
 * Shows the campaign share screen and opens the Facebook share dialog as soon as the screen is
 * created. onCreate hosts a CampaignShareFragment, passing it the intent extras. It then builds a
 * link from the CampaignFlow extra (the dish page, or else the recipe URL) and a hashtag, and
 * shows the dialog with them. The options menu holds one sign-up item, which is disabled when the
 * campaign's fbShare is true and enabled again by the dialog's success callback. Share results
 * only reach that callback because onActivityResult forwards them to the callback manager.
 */
package com.dalnorix.icook.campaign

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.utils.CampaignUtils
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class CampaignShareActivity : BaseActivity(), KoinComponent {

    companion object {
        const val noRequestCode = 0
    }

    private val iCookService: ICookService by inject()
    private var fragment: CampaignShareFragment? = null
    private var flow: CampaignFlow? = null
    private var shareMenuItem: MenuItem? = null
    /**
     * Stays null when the flow has neither a dish nor a recipe, and the share content is then
     * built with no content URL.
     */
    private var shareUrl: String? = null
    private var callbackManager: CallbackManager? = null
    private var campaignUtils: CampaignUtils? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result of the share activity on, so the callback registered on the
        // ShareDialog fires.
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        // A later campaign step asks the whole flow to close
        if (resultCode == 123) {
            setResult(123)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // Must exist before registerCallback below, which dereferences it with !!.
        callbackManager = CallbackManager.Factory.create()
        val shareDialog = ShareDialog(this)
        shareDialog.registerCallback(callbackManager!!, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                Timber.d("onSuccess = %s", result.postId)
                // Enables sign-up only after a successful share. If the menu has not been built
                // yet, shareMenuItem is null and this does nothing.
                shareMenuItem?.setEnabled(true)
            }

            override fun onCancel() {
                Timber.d("onCancel")
            }

            override fun onError(error: FacebookException) {
                Timber.e("onError = %s", error.toString())
            }
        })
        campaignUtils = CampaignUtils(this)
        title = getString(R.string.title_campaign_share)

        val extras = intent.extras

        // Without extras there is no flow to share, so the activity closes before any fragment is
        // added.
        if (extras == null) {
            Timber.e("Missing extras in intent")
            finish()
            return
        }

        // After recreation an old fragment may already be attached. It is removed and a fresh one
        // is added in the same transaction, so only one copy holds the current extras.
        fragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? CampaignShareFragment
        supportFragmentManager.beginTransaction().run {
            fragment?.let { remove(it) }
            fragment = CampaignShareFragment().apply { arguments = extras }
            add(R.id.simple_fragment, fragment!!)
            commit()
        }

        // The "campaignFlow" extra must be present and be a CampaignFlow, because this non-null
        // cast fails otherwise.
        flow = intent.getSerializableExtra("campaignFlow") as CampaignFlow

        // A dish wins over a recipe. For example, dish id 42 with slug "spring" gives the dish
        // link ending in "?campaign_slug=spring", and without a slug the query is left off.
        if (flow!!.dish != null) {
            shareUrl = if (flow?.campaign?.slug != null) {
                "https://cookbook.example/dishes/${flow?.dish?.id}?campaign_slug=${flow?.campaign?.slug}"
            } else {
                "https://cookbook.example/dishes/${flow?.dish?.id}"
            }
        } else if (flow?.recipe != null) {
            shareUrl = flow?.recipe?.url
        }

        // Uses the campaign's own tag when it is set, otherwise the default string resource.
        val hashtag = flow?.campaign?.fbShareTag ?: getString(R.string.share_hashtag)
        val content = ShareLinkContent.Builder()
            .setContentUrl(shareUrl?.let { Uri.parse(it) })
            .setShareHashtag(ShareHashtag.Builder().setHashtag(hashtag).build())
            .build()
        shareDialog.show(content)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // throttleFirst drops repeat taps within 500 ms, and the subscription is disposed when the
        // activity is destroyed.
        menu.add(getString(R.string.campaign_signup)).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ campaignUtils?.signUp(flow) }, { Timber.e(it) })

        // Index 0 is the sign-up item added just above.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        shareMenuItem = menu.getItem(0)
        // When fbShare is true the item is disabled until a share succeeds. When fbShare is false
        // or null, or there is no campaign, it is enabled at once.
        shareMenuItem?.let { it.setEnabled(flow!!.campaign?.fbShare != true) }

        return super.onCreateOptionsMenu(menu)
    }
}
