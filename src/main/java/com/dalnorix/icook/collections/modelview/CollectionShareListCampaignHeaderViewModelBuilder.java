package com.dalnorix.icook.collections.modelview;

/**
 * Declares a chainable title setter for a share-list campaign header.
 */
public interface CollectionShareListCampaignHeaderViewModelBuilder {
    CollectionShareListCampaignHeaderViewModelBuilder title(CharSequence title);
}
