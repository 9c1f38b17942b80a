/*
 * Wraps the model_vip_promo_banner layout, a VipPromoBannerView root with one CustomDraweeView, in
 * a typed binding. inflate creates the tree and passes it to bind, which stores the image found
 * under img_vip_promo_banner as bannerImage and casts the root. The constructor is public, so
 * callers can also build a binding from views they already hold.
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
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.vip.modelview.VipPromoBannerView;

public final class ModelVipPromoBannerBinding implements ViewBinding {
  @NonNull
  private final VipPromoBannerView rootView;

  /**
   * CustomDraweeView found under img_vip_promo_banner.
   */
  @NonNull
  public final CustomDraweeView bannerImage;

  /**
   * Stores the views as given; only bind checks that the image exists in the layout.
   */
  public ModelVipPromoBannerBinding(@NonNull VipPromoBannerView rootView, @NonNull CustomDraweeView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public VipPromoBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipPromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipPromoBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The single lookup; a missing image or a null root both lead to the throw below.
      id = R.id.img_vip_promo_banner;
      CustomDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root is cast only after the image is found.
      return new ModelVipPromoBannerBinding((VipPromoBannerView) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
