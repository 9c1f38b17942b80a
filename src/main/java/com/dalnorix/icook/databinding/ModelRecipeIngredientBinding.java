/*
 * Binds the model_recipe_ingredient layout to an add-to-shopping TextView, an information TextView
 * and the root RecipeDetailIngredientView. That root is exposed both by getRoot and as
 * ingredientView. bind finds the two children by id, takes ingredientView from rootView by cast,
 * and throws naming the first id missing.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientView;

public final class ModelRecipeIngredientBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailIngredientView rootView;

  @NonNull
  public final TextView btnAddToShopping;

  /**
   * Same object as rootView; both come from casting bind's argument.
   */
  @NonNull
  public final RecipeDetailIngredientView ingredientView;

  @NonNull
  public final TextView textIngredientInformation;

  private ModelRecipeIngredientBinding(@NonNull RecipeDetailIngredientView rootView, @NonNull TextView btnAddToShopping, @NonNull RecipeDetailIngredientView ingredientView, @NonNull TextView textIngredientInformation) {
    this.rootView = rootView;
    this.btnAddToShopping = btnAddToShopping;
    this.ingredientView = ingredientView;
    this.textIngredientInformation = textIngredientInformation;
  }

  @Override
  @NonNull
  public RecipeDetailIngredientView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the ingredient view for bind.
    View root = inflater.inflate(R.layout.model_recipe_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeIngredientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_add_to_shopping;
      TextView btnAddToShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToShopping == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below rootView and cannot return
      // the root. This step sets no id and cannot reach the missing-id path.
      RecipeDetailIngredientView ingredientView = (RecipeDetailIngredientView) rootView;

      // Example: with btn_add_to_shopping found and text_ingredient_information absent, id is left
      // at the latter, and the message names it.
      id = R.id.text_ingredient_information;
      TextView textIngredientInformation = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientInformation == null) {
        break missingId;
      }

      return new ModelRecipeIngredientBinding((RecipeDetailIngredientView) rootView, btnAddToShopping, ingredientView, textIngredientInformation);
    }
    // getResourceName gives the failed id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
