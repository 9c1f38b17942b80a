/*
 * Binds market_category_banner_layout, rooted at the app's MarketCategoryBannerView: a banner
 * image, a ConstraintLayout content area, and title and subtitle texts. Both inflate paths feed
 * bind. bind checks banner_image, content_layout, title_text and subtitle_text in that order and
 * throws naming the first missing one, so a binding it returns has all four set.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketCategoryBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketCategoryBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketCategoryBannerView rootView;

  @NonNull
  public final CustomDraweeView bannerImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Public; bind's lookups do not run for instances built here.
   */
  public MarketCategoryBannerLayoutBinding(@NonNull MarketCategoryBannerView rootView, @NonNull CustomDraweeView bannerImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public MarketCategoryBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketCategoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketCategoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by addView, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.market_category_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketCategoryBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // findChildViewById searches each direct child's whole subtree, so these views may be nested
    // at any depth below the root. On a break, id holds the missing view's ID: R.id.title_text
    // when only the title is missing after the image and content layout were found.
    missingId: {
      id = R.id.banner_image;
      CustomDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root to MarketCategoryBannerView throws ClassCastException if the layout root
      // changes type.
      return new MarketCategoryBannerLayoutBinding((MarketCategoryBannerView) rootView, bannerImage, contentLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
