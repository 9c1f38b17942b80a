package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class MarketPromotionRecipeLayoutBinding {
  public final CustomDraweeView coverImage;

  public final IconTextView iconText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Title and subtitle are both TextView; their argument order is all that decides which field
   * gets which view.
   */
  public MarketPromotionRecipeLayoutBinding(CustomDraweeView coverImage, IconTextView iconText,
      TextView titleText, TextView subtitleText) {
    this.coverImage = coverImage;
    this.iconText = iconText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
