/*
 * Binds the model_recipe_detail_popin layout, rooted in a RecipeDetailPopInView, to one child held
 * as a plain View, popinRecommendView. bind finds popin_recommend_view or throws naming it.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailPopInView;

public final class ModelRecipeDetailPopinBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailPopInView rootView;

  /**
   * Typed as View, so any view class under this id passes bind; callers need a cast to reach
   * subclass methods.
   */
  @NonNull
  public final View popinRecommendView;

  private ModelRecipeDetailPopinBinding(@NonNull RecipeDetailPopInView rootView, @NonNull View popinRecommendView) {
    this.rootView = rootView;
    this.popinRecommendView = popinRecommendView;
  }

  @Override
  @NonNull
  public RecipeDetailPopInView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDetailPopinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDetailPopinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RecipeDetailPopInView root for bind.
    View root = inflater.inflate(R.layout.model_recipe_detail_popin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDetailPopinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.popin_recommend_view;
      // Assigned to View, so no narrowing cast happens, and only a missing id can make this step
      // fail.
      View popinRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (popinRecommendView == null) {
        break missingId;
      }

      return new ModelRecipeDetailPopinBinding((RecipeDetailPopInView) rootView, popinRecommendView);
    }
    // Reached only through the break; the message names popin_recommend_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
