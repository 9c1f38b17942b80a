/*
 * Binds the vip_item_subscription_with_meta_v2 layout, a single VipItemV2WithMetaView with no
 * child lookups; itemView and getRoot return the same object.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.vip.modelview.VipItemV2WithMetaView;

public final class VipItemSubscriptionWithMetaV2Binding implements ViewBinding {
  @NonNull
  private final VipItemV2WithMetaView rootView;

  /**
   * The same view as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final VipItemV2WithMetaView itemView;

  private VipItemSubscriptionWithMetaV2Binding(@NonNull VipItemV2WithMetaView rootView, @NonNull VipItemV2WithMetaView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public VipItemV2WithMetaView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipItemSubscriptionWithMetaV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipItemSubscriptionWithMetaV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_item_subscription_with_meta_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipItemSubscriptionWithMetaV2Binding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails with the message rootView rather than being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is the only check on the root; a view of another class throws ClassCastException.
    VipItemV2WithMetaView itemView = (VipItemV2WithMetaView) rootView;
    return new VipItemSubscriptionWithMetaV2Binding((VipItemV2WithMetaView) rootView, itemView);
  }
}
