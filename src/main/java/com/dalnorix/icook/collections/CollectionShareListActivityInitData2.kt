package com.dalnorix.icook.collections

import com.dalnorix.icook.utils.ICookUtils

/**
 * The share list's campaign card listener (ClickDispatcher case 6): opens the campaign page, the
 * activity's campaign prefix with the slug appended. (Missing class, written from its callers.)
 */
class CollectionShareListActivityInitData2(
    val activity: CollectionShareListActivity
) : CollectionShareListActivity.ListCampaignClickListener {
    override fun onItemClick(slug: String) {
        with(ICookUtils) { activity.openUrl(activity.campaignBaseUrl + slug) }
    }
}
