/*
 * Binds market_center_more_layout, whose root view serves both as a MarketCenterMoreView and as
 * the moreText TextView. No child lookup happens, so bind never throws the missing-view error.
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
import com.dalnorix.icook.market.view.MarketCenterMoreView;

public final class MarketCenterMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketCenterMoreView rootView;

  @NonNull
  public final TextView moreText;

  public MarketCenterMoreLayoutBinding(@NonNull MarketCenterMoreView rootView, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public MarketCenterMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketCenterMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketCenterMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_center_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketCenterMoreLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the text; this cast succeeds only if the root is a TextView.
    TextView moreText = (TextView) rootView;
    // Both casts apply to the same object, so the root must be a MarketCenterMoreView and a
    // TextView at once, or ClassCastException is thrown.
    return new MarketCenterMoreLayoutBinding((MarketCenterMoreView) rootView, moreText);
  }
}
