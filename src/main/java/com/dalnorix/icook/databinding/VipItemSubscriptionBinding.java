package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps the root as a plain View together with its title and subtitle texts.
 */
public final class VipItemSubscriptionBinding {
  public final View rootView;

  public final TextView subtitleText;

  public final TextView titleText;

  public VipItemSubscriptionBinding(View rootView, TextView subtitleText,
      TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

}
