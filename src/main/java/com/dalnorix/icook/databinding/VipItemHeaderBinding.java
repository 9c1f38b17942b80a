/*
 * Binds the vip_item_header layout, a VipItemHeaderView root with a single header_text TextView,
 * and exposes both through final fields and getRoot.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.vip.modelview.VipItemHeaderView;

public final class VipItemHeaderBinding implements ViewBinding {
  @NonNull
  private final VipItemHeaderView rootView;

  @NonNull
  public final TextView headerText;

  private VipItemHeaderBinding(@NonNull VipItemHeaderView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public VipItemHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipItemHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected here, with the message rootView, before any lookup is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Looks the id up directly instead of through a labeled block. With a single child there is
    // only one id that can be missing, so the message always names header_text.
    TextView headerText = ViewBindings.findChildViewById(rootView, R.id.header_text);
    if (headerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header_text)));
    }
    // The root must be a VipItemHeaderView, or the cast throws ClassCastException.
    return new VipItemHeaderBinding((VipItemHeaderView) rootView, headerText);
  }
}
