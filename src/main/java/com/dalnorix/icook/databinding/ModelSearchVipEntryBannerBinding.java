package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the single required banner image; the reference is final.
 */
public final class ModelSearchVipEntryBannerBinding {
  @NonNull
  public final CustomDraweeView bannerImage;

  public ModelSearchVipEntryBannerBinding(@NonNull CustomDraweeView bannerImage) {
    this.bannerImage = bannerImage;
  }
}
