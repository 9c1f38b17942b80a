package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.search.modelview.SearchTrialBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the banner image, icon image and trial banner view of one search banner; all three are
 * required and never reassigned.
 */
public final class ModelSearchTrialBannerBinding {
  @NonNull
  public final CustomDraweeView bannerImage;

  @NonNull
  public final CustomDraweeView iconImage;

  @NonNull
  public final SearchTrialBannerView trialBannerView;

  public ModelSearchTrialBannerBinding(@NonNull CustomDraweeView bannerImage,
      @NonNull CustomDraweeView iconImage, @NonNull SearchTrialBannerView trialBannerView) {
    this.bannerImage = bannerImage;
    this.iconImage = iconImage;
    this.trialBannerView = trialBannerView;
  }
}
