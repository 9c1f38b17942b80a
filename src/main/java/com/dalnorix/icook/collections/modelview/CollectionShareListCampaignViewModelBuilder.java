/*
 * Declares chainable setters for a share-list campaign entry: campaign id, image URL, title and
 * subtitle as Strings, and varargs Number ids. Its click listener is typed as
 * CollectionShareListActivity.ListCampaignClickListener, not View.OnClickListener.
 */
package com.dalnorix.icook.collections.modelview;

import com.dalnorix.icook.collections.CollectionShareListActivity;

public interface CollectionShareListCampaignViewModelBuilder {
    CollectionShareListCampaignViewModelBuilder clickListener(CollectionShareListActivity.ListCampaignClickListener listCampaignClickListener);

    CollectionShareListCampaignViewModelBuilder campaignId(String campaignId);

    CollectionShareListCampaignViewModelBuilder imageUrl(String imageUrl);

    CollectionShareListCampaignViewModelBuilder ids(Number... ids);

    CollectionShareListCampaignViewModelBuilder title(String title);

    CollectionShareListCampaignViewModelBuilder subtitle(String subtitle);
}
