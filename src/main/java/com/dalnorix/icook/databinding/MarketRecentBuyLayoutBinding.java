package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketRecentBuyLayoutBinding {
  public final CustomDraweeView coverImage;

  public final TextView titleText;

  public final TextView priceText;

  public final TextView dateText;

  /**
   * Three TextView parameters follow the image: title, price, date. A swap among them compiles
   * silently.
   */
  public MarketRecentBuyLayoutBinding(CustomDraweeView coverImage, TextView titleText,
      TextView priceText, TextView dateText) {
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dateText = dateText;
  }
}
