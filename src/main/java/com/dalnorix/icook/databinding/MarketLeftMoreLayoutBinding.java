/*
 * Binds market_left_more_layout, whose root is the app's MarketLeftMoreView. moreView is that same
 * root, so bind does no ID lookup and cannot fail with the missing-view error.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketLeftMoreView;

public final class MarketLeftMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketLeftMoreView rootView;

  /**
   * The same object as rootView when the binding is built through bind.
   */
  @NonNull
  public final MarketLeftMoreView moreView;

  /**
   * Public; a caller could pass two different views here, whereas bind always passes the same one
   * twice.
   */
  public MarketLeftMoreLayoutBinding(@NonNull MarketLeftMoreView rootView, @NonNull MarketLeftMoreView moreView) {
    this.rootView = rootView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public MarketLeftMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLeftMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLeftMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachment comes from addView.
    View root = inflater.inflate(R.layout.market_left_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLeftMoreLayoutBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here rather than a NullPointerException.
    MarketLeftMoreView moreView = (MarketLeftMoreView) rootView;
    return new MarketLeftMoreLayoutBinding((MarketLeftMoreView) rootView, moreView);
  }
}
