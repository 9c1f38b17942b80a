/*
 * Binds market_hero_layout, rooted at the app's MarketHeroView and holding one
 * AutoScrollViewPager, heroPager. bind finds it under hero_pager and throws naming that ID if it
 * is absent.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketHeroView;

public final class MarketHeroLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketHeroView rootView;

  /**
   * An auto-scrolling pager from the trinea library; the binding only stores the reference.
   */
  @NonNull
  public final AutoScrollViewPager heroPager;

  public MarketHeroLayoutBinding(@NonNull MarketHeroView rootView, @NonNull AutoScrollViewPager heroPager) {
    this.rootView = rootView;
    this.heroPager = heroPager;
  }

  @Override
  @NonNull
  public MarketHeroView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketHeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.market_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketHeroLayoutBinding bind(@NonNull View rootView) {
    // A single lookup, so the constant is used directly both here and in the error message.
    AutoScrollViewPager heroPager = ViewBindings.findChildViewById(rootView, R.id.hero_pager);
    if (heroPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hero_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a MarketHeroView; otherwise ClassCastException is thrown.
    return new MarketHeroLayoutBinding((MarketHeroView) rootView, heroPager);
  }
}
