/*
 * Wraps the model_search_vip_entry_banner layout, a SearchVipEntryBannerView root holding one
 * CustomDraweeView, in a typed binding. inflate builds the tree from the layout and hands the root
 * to bind; bind looks up the single image child, casts the root and stores both. Code that
 * inflates the layout another way can call bind on the existing root instead.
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
import com.dalnorix.icook.search.modelview.SearchVipEntryBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelSearchVipEntryBannerBinding implements ViewBinding {
  @NonNull
  private final SearchVipEntryBannerView rootView;

  /**
   * Image found under img_search_vip_entry_banner; non-null once construction succeeds, because
   * bind throws before reaching the constructor when it is absent.
   */
  @NonNull
  public final CustomDraweeView imgSearchVipEntryBanner;

  private ModelSearchVipEntryBannerBinding(@NonNull SearchVipEntryBannerView rootView, @NonNull CustomDraweeView imgSearchVipEntryBanner) {
    this.rootView = rootView;
    this.imgSearchVipEntryBanner = imgSearchVipEntryBanner;
  }

  @Override
  @NonNull
  public SearchVipEntryBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchVipEntryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchVipEntryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_search_vip_entry_banner, parent, false);
    // The view is added before bind runs, so if the image is missing the exception propagates with
    // the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchVipEntryBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_search_vip_entry_banner;
      // Only the root's children and their subtrees are searched; an image set as the root itself
      // under this ID would not be found.
      CustomDraweeView imgSearchVipEntryBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchVipEntryBanner == null) {
        break missingId;
      }

      return new ModelSearchVipEntryBannerBinding((SearchVipEntryBannerView) rootView, imgSearchVipEntryBanner);
    }
    // Reached only through the break, with id still holding img_search_vip_entry_banner, the one
    // ID this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
