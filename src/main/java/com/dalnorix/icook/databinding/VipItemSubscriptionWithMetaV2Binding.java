package com.dalnorix.icook.databinding;

import com.dalnorix.icook.vip.modelview.VipItemV2WithMetaView;

/**
 * The root view is exposed directly as itemView.
 */
public final class VipItemSubscriptionWithMetaV2Binding {
  public final VipItemV2WithMetaView itemView;

  public VipItemSubscriptionWithMetaV2Binding(VipItemV2WithMetaView rootView) {
    this.itemView = rootView;
  }

}
