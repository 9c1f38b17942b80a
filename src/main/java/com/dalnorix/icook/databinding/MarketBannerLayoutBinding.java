/*
 * Binds market_banner_layout, whose root is the app's MarketBannerView holding one
 * CustomDraweeView banner image. bind looks the image up and throws naming banner_image if it is
 * absent.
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
import com.dalnorix.icook.market.view.MarketBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketBannerView rootView;

  @NonNull
  public final CustomDraweeView bannerImage;

  /**
   * Public; no lookup happens here, so the caller vouches for both views.
   */
  public MarketBannerLayoutBinding(@NonNull MarketBannerView rootView, @NonNull CustomDraweeView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public MarketBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached by the addView call below
    // when requested.
    View root = inflater.inflate(R.layout.market_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketBannerLayoutBinding bind(@NonNull View rootView) {
    // Uses the constant directly instead of an id variable, since a single lookup has only one
    // missing view to report.
    CustomDraweeView bannerImage = ViewBindings.findChildViewById(rootView, R.id.banner_image);
    if (bannerImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.banner_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless the root is a MarketBannerView.
    return new MarketBannerLayoutBinding((MarketBannerView) rootView, bannerImage);
  }
}
