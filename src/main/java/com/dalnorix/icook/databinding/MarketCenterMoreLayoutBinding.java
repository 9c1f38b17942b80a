package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class MarketCenterMoreLayoutBinding {
  public final TextView moreText;

  /**
   * Single-view binding; moreText is fixed once constructed.
   */
  public MarketCenterMoreLayoutBinding(TextView moreText) {
    this.moreText = moreText;
  }
}
