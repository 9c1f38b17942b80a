package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketBannerLayoutBinding {
  public final CustomDraweeView bannerImage;

  /**
   * Wraps a single banner view; the reference never changes after construction.
   */
  public MarketBannerLayoutBinding(CustomDraweeView bannerImage) {
    this.bannerImage = bannerImage;
  }
}
