/*
 * Binds a collection carousel item, rooted in the custom CollectionCarouselItemView, to five child
 * views plus the root. The inflate overloads inflate the layout and delegate to bind. bind checks
 * five ids in a fixed order, casts the root between the third and fourth lookups, and throws
 * naming the first missing id. Success means every public field is non-null.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionCarouselItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelCollectionCarouselItemBinding implements ViewBinding {
  @NonNull
  private final CollectionCarouselItemView rootView;

  /**
   * Declared as a TextView, so the view carrying this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView imgCollectionAdd;

  /**
   * Both image fields use the project's CustomDraweeView; a view with either id but another class
   * fails with ClassCastException at its lookup.
   */
  @NonNull
  public final CustomDraweeView imgCollectionBackground;

  @NonNull
  public final CustomDraweeView imgCollectionCover;

  /**
   * The root view cast to its own class, not looked up, so it equals getRoot().
   */
  @NonNull
  public final CollectionCarouselItemView rootLayout;

  @NonNull
  public final TextView textCollectionName;

  @NonNull
  public final TextView textRecipeCount;

  /**
   * Same-typed pairs (two TextView, two CustomDraweeView, root and rootLayout) mean the order here
   * must match the call in bind exactly, or fields would silently point at the wrong views.
   */
  private ModelCollectionCarouselItemBinding(@NonNull CollectionCarouselItemView rootView, @NonNull TextView imgCollectionAdd, @NonNull CustomDraweeView imgCollectionBackground, @NonNull CustomDraweeView imgCollectionCover, @NonNull CollectionCarouselItemView rootLayout, @NonNull TextView textCollectionName, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.imgCollectionAdd = imgCollectionAdd;
    this.imgCollectionBackground = imgCollectionBackground;
    this.imgCollectionCover = imgCollectionCover;
    this.rootLayout = rootLayout;
    this.textCollectionName = textCollectionName;
    this.textRecipeCount = textRecipeCount;
  }

  @Override
  @NonNull
  public CollectionCarouselItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_collection_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If both images are missing, the exception names img_collection_background, the earlier of
    // the two checks.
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

      // The cast leaves id alone and fails with ClassCastException on a root of any other type,
      // after the image lookups have passed.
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

      return new ModelCollectionCarouselItemBinding((CollectionCarouselItemView) rootView, imgCollectionAdd, imgCollectionBackground, imgCollectionCover, rootLayout, textCollectionName, textRecipeCount);
    }
    // Turns the id into a package:type/entry name, for example one ending in id/text_recipe_count
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
