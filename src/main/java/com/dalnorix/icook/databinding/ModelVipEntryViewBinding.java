/*
 * Wraps the model_vip_entry_view layout, whose root is a VipEntryView, in a binding with no child
 * fields. inflate builds the view and calls bind, which rejects a null root and casts it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.VipEntryView;

public final class ModelVipEntryViewBinding implements ViewBinding {
  @NonNull
  private final VipEntryView rootView;

  /**
   * Private, so instances come only from bind.
   */
  private ModelVipEntryViewBinding(@NonNull VipEntryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VipEntryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below attaches when asked.
    View root = inflater.inflate(R.layout.model_vip_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipEntryViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class throws ClassCastException here.
    return new ModelVipEntryViewBinding((VipEntryView) rootView);
  }
}
