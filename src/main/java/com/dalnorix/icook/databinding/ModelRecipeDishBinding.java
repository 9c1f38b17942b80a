/*
 * Binds the model_recipe_dish layout, rooted in a RecipeDetailDishView, to two CustomDraweeView
 * images and to message and title TextViews. inflate builds the tree and calls bind. bind looks up
 * first_image, message_view, second_image and title_view in that order. It returns the binding
 * only when all four are found, and otherwise throws with the first missing id.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailDishView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeDishBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailDishView rootView;

  @NonNull
  public final CustomDraweeView firstImage;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final CustomDraweeView secondImage;

  @NonNull
  public final TextView titleView;

  /**
   * Private. The two CustomDraweeView parameters, and likewise the two TextViews, can be swapped
   * without a compile error, so bind's argument order must match this list.
   */
  private ModelRecipeDishBinding(@NonNull RecipeDetailDishView rootView, @NonNull CustomDraweeView firstImage, @NonNull TextView messageView, @NonNull CustomDraweeView secondImage, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.messageView = messageView;
    this.secondImage = secondImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RecipeDetailDishView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so root is the dish view, not parent.
    View root = inflater.inflate(R.layout.model_recipe_dish, parent, false);
    // A true flag needs a non-null parent. root is attached before bind checks the ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.first_image;
      CustomDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Example: with first_image and message_view found but second_image absent, id stays at
      // second_image, title_view is skipped, and the message names second_image.
      id = R.id.second_image;
      CustomDraweeView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ModelRecipeDishBinding((RecipeDetailDishView) rootView, firstImage, messageView, secondImage, titleView);
    }
    // getResourceName turns the failed id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
