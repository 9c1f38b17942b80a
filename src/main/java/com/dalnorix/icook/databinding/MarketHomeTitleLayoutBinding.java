package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class MarketHomeTitleLayoutBinding {
  public final TextView titleText;

  public final TextView moreText;

  /**
   * Both are TextView; swapping them compiles but binds title and more text wrongly.
   */
  public MarketHomeTitleLayoutBinding(TextView titleText, TextView moreText) {
    this.titleText = titleText;
    this.moreText = moreText;
  }
}
