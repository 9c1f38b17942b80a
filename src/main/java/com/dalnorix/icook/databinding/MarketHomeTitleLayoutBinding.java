/*
 * Binds market_home_title_layout, whose root is the app's MarketHomeTitleView with a title and a
 * subtitle TextView. bind looks up market_home_sub_title before market_home_title and throws
 * naming the first that is missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketHomeTitleView;

public final class MarketHomeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketHomeTitleView rootView;

  /**
   * Declared and resolved before the title; the order only affects which ID the error reports when
   * both are missing.
   */
  @NonNull
  public final TextView marketHomeSubTitle;

  @NonNull
  public final TextView marketHomeTitle;

  /**
   * Public; no ID checks happen for instances built this way.
   */
  public MarketHomeTitleLayoutBinding(@NonNull MarketHomeTitleView rootView, @NonNull TextView marketHomeSubTitle, @NonNull TextView marketHomeTitle) {
    this.rootView = rootView;
    this.marketHomeSubTitle = marketHomeSubTitle;
    this.marketHomeTitle = marketHomeTitle;
  }

  @Override
  @NonNull
  public MarketHomeTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent decides whether addView follows, and
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.market_home_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketHomeTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If market_home_sub_title is missing, id still holds it at the break, and the title lookup
    // never runs.
    missingId: {
      id = R.id.market_home_sub_title;
      TextView marketHomeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketHomeSubTitle == null) {
        break missingId;
      }

      id = R.id.market_home_title;
      TextView marketHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketHomeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MarketHomeTitleView.
      return new MarketHomeTitleLayoutBinding((MarketHomeTitleView) rootView, marketHomeSubTitle, marketHomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
