package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.vip.modelview.VipItemWithMetaView;

/**
 * Same shape as VipItemSubscriptionBinding, but the root is typed as VipItemWithMetaView.
 */
public final class VipItemSubscriptionWithMetaBinding {
  public final VipItemWithMetaView rootView;

  public final TextView subtitleText;

  public final TextView titleText;

  public VipItemSubscriptionWithMetaBinding(VipItemWithMetaView rootView,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

}
