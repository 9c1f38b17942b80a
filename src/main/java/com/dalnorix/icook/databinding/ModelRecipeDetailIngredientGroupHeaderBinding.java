/*
 * Binds the model_recipe_detail_ingredient_group_header layout, rooted in a
 * RecipeDetailIngredientGroupHeaderView, to the TextView for the group header. inflate creates the
 * views and passes the root to bind, which finds text_ingredient_group_header or throws naming it.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientGroupHeaderView;

public final class ModelRecipeDetailIngredientGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailIngredientGroupHeaderView rootView;

  @NonNull
  public final TextView textIngredientGroupHeader;

  /**
   * Private, so each instance is made by bind from a view that was found.
   */
  private ModelRecipeDetailIngredientGroupHeaderBinding(@NonNull RecipeDetailIngredientGroupHeaderView rootView, @NonNull TextView textIngredientGroupHeader) {
    this.rootView = rootView;
    this.textIngredientGroupHeader = textIngredientGroupHeader;
  }

  @Override
  @NonNull
  public RecipeDetailIngredientGroupHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDetailIngredientGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDetailIngredientGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root. When a parent is given, here it
    // only provides LayoutParams.
    View root = inflater.inflate(R.layout.model_recipe_detail_ingredient_group_header, parent, false);
    // Attaching happens before bind, so a missing child still leaves root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDetailIngredientGroupHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_ingredient_group_header;
      TextView textIngredientGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientGroupHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is another class.
      return new ModelRecipeDetailIngredientGroupHeaderBinding((RecipeDetailIngredientGroupHeaderView) rootView, textIngredientGroupHeader);
    }
    // id still holds text_ingredient_group_header after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
