/*
 * Inflates the campaign share layout and, once the view exists, fills a ShareLinkContent builder
 * from the CampaignFlow in its arguments. It picks the link and hashtag the same way the hosting
 * activity does: the dish link (with the campaign slug when present), else the recipe URL, and the
 * campaign tag, else the default. This class only sets values on the builder and never builds or
 * shows it.
 */
package com.dalnorix.icook.campaign

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.models.CampaignFlow
import com.trello.rxlifecycle3.components.support.RxFragment

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class CampaignShareFragment : RxFragment(), KoinComponent {

    private val analyticsDaemon: AnalyticsDaemon by inject()
    private var campaignFlow: CampaignFlow? = null
    /**
     * Created with the fragment, and only receives its URL and hashtag in onViewCreated.
     */
    private var shareContentBuilder: ShareLinkContent.Builder? = ShareLinkContent.Builder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_campaign_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are the activity's intent extras, so the key matches. The cast requires
        // the flow to be present.
        campaignFlow = arguments?.getSerializable("campaignFlow") as CampaignFlow
        Timber.d("campaignFlow = %s", campaignFlow)

        // A dish takes precedence, as in the activity, and the slug query is added only when the
        // slug is non-null.
        if (campaignFlow?.dish != null) {
            shareContentBuilder!!.setContentUrl(
                Uri.parse(
                    if (campaignFlow?.campaign?.slug != null) {
                        "https://cookbook.example/dishes/${campaignFlow?.dish?.id}?campaign_slug=${campaignFlow?.campaign?.slug}"
                    } else {
                        "https://cookbook.example/dishes/${campaignFlow?.dish?.id}"
                    }
                )
            )
        } else if (campaignFlow?.recipe != null) {
            shareContentBuilder!!.setContentUrl(Uri.parse(campaignFlow?.recipe?.url))
        }

        // Falls back to the default hashtag resource when the campaign has no tag of its own.
        val hashtag = campaignFlow?.campaign?.fbShareTag ?: getString(R.string.share_hashtag)
        shareContentBuilder!!.setShareHashtag(ShareHashtag.Builder().setHashtag(hashtag).build())
    }
}
