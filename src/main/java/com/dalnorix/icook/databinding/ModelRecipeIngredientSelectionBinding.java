/*
 * Binds the model_recipe_ingredient_selection layout to a CheckBox, an information TextView and
 * the root RecipeDetailIngredientSelectionView, which is also exposed as selectionView. bind finds
 * checkbox_is_purchased and text_ingredient_information by id and takes selectionView from
 * rootView directly. It returns the binding only when both children exist, and otherwise throws
 * naming the first missing id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientSelectionView;

public final class ModelRecipeIngredientSelectionBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailIngredientSelectionView rootView;

  /**
   * Typed as CheckBox, so callers can read and set its checked state without a cast.
   */
  @NonNull
  public final CheckBox checkboxIsPurchased;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final RecipeDetailIngredientSelectionView selectionView;

  @NonNull
  public final TextView textIngredientInformation;

  private ModelRecipeIngredientSelectionBinding(@NonNull RecipeDetailIngredientSelectionView rootView, @NonNull CheckBox checkboxIsPurchased, @NonNull RecipeDetailIngredientSelectionView selectionView, @NonNull TextView textIngredientInformation) {
    this.rootView = rootView;
    this.checkboxIsPurchased = checkboxIsPurchased;
    this.selectionView = selectionView;
    this.textIngredientInformation = textIngredientInformation;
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
    // attachToRoot false so root is the selection view itself, which bind casts.
    View root = inflater.inflate(R.layout.model_recipe_ingredient_selection, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeIngredientSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.checkbox_is_purchased;
      CheckBox checkboxIsPurchased = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsPurchased == null) {
        break missingId;
      }

      // Cast from rootView rather than found by id, since findChildViewById only searches below
      // the root.
      RecipeDetailIngredientSelectionView selectionView = (RecipeDetailIngredientSelectionView) rootView;

      id = R.id.text_ingredient_information;
      TextView textIngredientInformation = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientInformation == null) {
        break missingId;
      }

      return new ModelRecipeIngredientSelectionBinding((RecipeDetailIngredientSelectionView) rootView, checkboxIsPurchased, selectionView, textIngredientInformation);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
