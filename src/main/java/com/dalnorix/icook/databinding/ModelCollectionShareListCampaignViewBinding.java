package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.collections.modelview.CollectionShareListCampaignView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelCollectionShareListCampaignViewBinding {
  public final CollectionShareListCampaignView campaignView;

  public final CustomDraweeView coverImage;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * campaignView comes first, then the cover image and two texts; title and subtitle share a type,
   * so their order is unchecked.
   */
  public ModelCollectionShareListCampaignViewBinding(
      CollectionShareListCampaignView campaignView, CustomDraweeView coverImage, TextView titleText,
      TextView subtitleText) {
    this.campaignView = campaignView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
