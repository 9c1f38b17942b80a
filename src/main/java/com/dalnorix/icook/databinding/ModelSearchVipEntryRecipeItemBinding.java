package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.search.modelview.VipEntryRecipeView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the title, photo and recipe view of one entry item; all are required and set once here.
 */
public final class ModelSearchVipEntryRecipeItemBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomDraweeView photoImage;

  @NonNull
  public final VipEntryRecipeView recipeView;

  public ModelSearchVipEntryRecipeItemBinding(@NonNull TextView titleText,
      @NonNull CustomDraweeView photoImage, @NonNull VipEntryRecipeView recipeView) {
    this.titleText = titleText;
    this.photoImage = photoImage;
    this.recipeView = recipeView;
  }
}
