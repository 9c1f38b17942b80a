package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketCategoryBannerLayoutBinding {
  public final CustomDraweeView bannerImage;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Title and subtitle are both TextView; swapping them compiles but binds each field to the other
   * view.
   */
  public MarketCategoryBannerLayoutBinding(CustomDraweeView bannerImage,
      ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
