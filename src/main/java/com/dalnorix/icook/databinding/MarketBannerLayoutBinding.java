package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomDraweeView rootView;

  @NonNull
  public final CustomDraweeView bannerImage;

  public MarketBannerLayoutBinding(@NonNull CustomDraweeView rootView, @NonNull CustomDraweeView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public CustomDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketBannerLayoutBinding bind(@NonNull View rootView) {
    CustomDraweeView bannerImage = (CustomDraweeView) rootView;
    return new MarketBannerLayoutBinding((CustomDraweeView) rootView, bannerImage);
  }
}
