package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class LayoutVipLandingViewBinding {
  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView actionText;

  /**
   * Three TextView parameters: order alone decides which becomes title, description and action.
   */
  public LayoutVipLandingViewBinding(TextView titleText, TextView descriptionText,
      TextView actionText) {
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }
}
