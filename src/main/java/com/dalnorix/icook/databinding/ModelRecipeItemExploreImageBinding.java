/*
 * Binds the model_recipe_item_explore_image layout, rooted in an ExploreImageItemView, to a
 * FrameLayout and a CustomDraweeView cover image. inflate builds the tree and calls bind. bind
 * finds frame_layout and image_cover in that order and builds the binding only when both exist.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.ExploreImageItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeItemExploreImageBinding implements ViewBinding {
  @NonNull
  private final ExploreImageItemView rootView;

  /**
   * A child found by id, not the root; getRoot returns the ExploreImageItemView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomDraweeView imageCover;

  /**
   * Private; only bind creates instances.
   */
  private ModelRecipeItemExploreImageBinding(@NonNull ExploreImageItemView rootView, @NonNull FrameLayout frameLayout, @NonNull CustomDraweeView imageCover) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public ExploreImageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeItemExploreImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeItemExploreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item view for bind.
    View root = inflater.inflate(R.layout.model_recipe_item_explore_image, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeItemExploreImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when frame_layout was found. If image_cover is missing, id names it in the
      // message.
      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      return new ModelRecipeItemExploreImageBinding((ExploreImageItemView) rootView, frameLayout, imageCover);
    }
    // getResourceName converts the failed id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
