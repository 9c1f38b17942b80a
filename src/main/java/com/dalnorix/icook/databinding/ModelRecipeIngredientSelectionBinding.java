package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientSelectionView;

public final class ModelRecipeIngredientSelectionBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailIngredientSelectionView rootView;

  @NonNull
  public final RecipeDetailIngredientSelectionView selectionView;

  private ModelRecipeIngredientSelectionBinding(@NonNull RecipeDetailIngredientSelectionView rootView, @NonNull RecipeDetailIngredientSelectionView selectionView) {
    this.rootView = rootView;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public RecipeDetailIngredientSelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeIngredientSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeIngredientSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_ingredient_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeIngredientSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecipeDetailIngredientSelectionView selectionView = (RecipeDetailIngredientSelectionView) rootView;
    return new ModelRecipeIngredientSelectionBinding((RecipeDetailIngredientSelectionView) rootView, selectionView);
  }
}
