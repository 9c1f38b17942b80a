package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the single required banner image; the reference is final.
 */
public final class ModelVipPromoBannerBinding {
  @NonNull
  public final CustomDraweeView bannerImage;

  public ModelVipPromoBannerBinding(@NonNull CustomDraweeView bannerImage) {
    this.bannerImage = bannerImage;
  }
}
