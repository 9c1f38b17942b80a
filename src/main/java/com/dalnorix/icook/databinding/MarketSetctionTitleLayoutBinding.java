package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class MarketSetctionTitleLayoutBinding {
  public final TextView titleText;

  public final TextView moreText;

  /**
   * Both are TextView; order decides title versus more text, unchecked by the compiler.
   */
  public MarketSetctionTitleLayoutBinding(TextView titleText, TextView moreText) {
    this.titleText = titleText;
    this.moreText = moreText;
  }
}
