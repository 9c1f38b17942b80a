package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedRecipesView;

public final class ModelRecipeRelatedRecipesBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailRelatedRecipesView rootView;

  @NonNull
  public final ConstraintLayout layoutRowFirst;

  @NonNull
  public final View recipeItemFourth;

  @NonNull
  public final View recipeItemSecond;

  @NonNull
  public final View recipeItemThird;

  @NonNull
  public final ConstraintLayout rowSecond;

  @NonNull
  public final View viewId;

  private ModelRecipeRelatedRecipesBinding(@NonNull RecipeDetailRelatedRecipesView rootView, @NonNull ConstraintLayout layoutRowFirst, @NonNull View recipeItemFourth, @NonNull View recipeItemSecond, @NonNull View recipeItemThird, @NonNull ConstraintLayout rowSecond, @NonNull View viewId) {
    this.rootView = rootView;
    this.layoutRowFirst = layoutRowFirst;
    this.recipeItemFourth = recipeItemFourth;
    this.recipeItemSecond = recipeItemSecond;
    this.recipeItemThird = recipeItemThird;
    this.rowSecond = rowSecond;
    this.viewId = viewId;
  }

  @Override
  @NonNull
  public RecipeDetailRelatedRecipesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeRelatedRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeRelatedRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_related_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeRelatedRecipesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_row_first;
      ConstraintLayout layoutRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowFirst == null) {
        break missingId;
      }

      id = R.id.recipe_item_fourth;
      View recipeItemFourth = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemFourth == null) {
        break missingId;
      }

      id = R.id.recipe_item_second;
      View recipeItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemSecond == null) {
        break missingId;
      }

      id = R.id.recipe_item_third;
      View recipeItemThird = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemThird == null) {
        break missingId;
      }

      id = R.id.layout_row_second;
      ConstraintLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.recipe_item_first;
      View viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      return new ModelRecipeRelatedRecipesBinding((RecipeDetailRelatedRecipesView) rootView, layoutRowFirst, recipeItemFourth, recipeItemSecond, recipeItemThird, rowSecond, viewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
