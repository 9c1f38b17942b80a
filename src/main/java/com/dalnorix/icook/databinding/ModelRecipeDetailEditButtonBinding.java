/*
 * Wraps the model_recipe_detail_edit_button layout, whose root is a RecipeDetailEditButtonView and
 * which has no child looked up by id. bind only checks rootView for null and casts it, so getRoot
 * and buttonView return the same object.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailEditButtonView;

public final class ModelRecipeDetailEditButtonBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailEditButtonView rootView;

  /**
   * Same instance as rootView; both come from one cast in bind.
   */
  @NonNull
  public final RecipeDetailEditButtonView buttonView;

  private ModelRecipeDetailEditButtonBinding(@NonNull RecipeDetailEditButtonView rootView, @NonNull RecipeDetailEditButtonView buttonView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public RecipeDetailEditButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDetailEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDetailEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so root is the button view, not parent.
    View root = inflater.inflate(R.layout.model_recipe_detail_edit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDetailEditButtonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null rootView is the only case rejected
    // with a message, and that message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class throws ClassCastException here.
    RecipeDetailEditButtonView buttonView = (RecipeDetailEditButtonView) rootView;
    return new ModelRecipeDetailEditButtonBinding((RecipeDetailEditButtonView) rootView, buttonView);
  }
}
