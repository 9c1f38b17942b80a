package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionCarouselItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Binds an existing CollectionCarouselItemView to its children. Fields are final and non-null,
 * because any missing child makes bind throw instead of building a partial binding.
 */
public final class ModelCollectionCarouselItemBinding {
  @NonNull
  private final CollectionCarouselItemView rootView;

  @NonNull
  public final TextView imgCollectionAdd;

  @NonNull
  public final CustomDraweeView imgCollectionBackground;

  @NonNull
  public final CustomDraweeView imgCollectionCover;

  /**
   * The root itself, so always identical to rootView.
   */
  @NonNull
  public final CollectionCarouselItemView rootLayout;

  @NonNull
  public final TextView textCollectionName;

  @NonNull
  public final TextView textRecipeCount;

  private ModelCollectionCarouselItemBinding(@NonNull CollectionCarouselItemView rootView,
      @NonNull TextView imgCollectionAdd, @NonNull CustomDraweeView imgCollectionBackground,
      @NonNull CustomDraweeView imgCollectionCover, @NonNull CollectionCarouselItemView rootLayout,
      @NonNull TextView textCollectionName, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.imgCollectionAdd = imgCollectionAdd;
    this.imgCollectionBackground = imgCollectionBackground;
    this.imgCollectionCover = imgCollectionCover;
    this.rootLayout = rootLayout;
    this.textCollectionName = textCollectionName;
    this.textRecipeCount = textRecipeCount;
  }

  /**
   * Only entry point. The root's type is checked by cast, not by id, and children are searched
   * only beneath it.
   */
  @NonNull
  public static ModelCollectionCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_collection_add;
      TextView imgCollectionAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectionAdd == null) {
        break missingId;
      }

      id = R.id.img_collection_background;
      CustomDraweeView imgCollectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectionBackground == null) {
        break missingId;
      }

      id = R.id.img_collection_cover;
      CustomDraweeView imgCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectionCover == null) {
        break missingId;
      }

      // Throws ClassCastException before the last two lookups run if the root has another type.
      CollectionCarouselItemView rootLayout = (CollectionCarouselItemView) rootView;

      id = R.id.text_collection_name;
      TextView textCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionName == null) {
        break missingId;
      }

      id = R.id.text_recipe_count;
      TextView textRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeCount == null) {
        break missingId;
      }

      return new ModelCollectionCarouselItemBinding((CollectionCarouselItemView) rootView,
          imgCollectionAdd, imgCollectionBackground, imgCollectionCover, rootLayout,
          textCollectionName, textRecipeCount);
    }
    // When several children are absent, only the first in this order is reported, e.g.
    // package:id/img_collection_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
