/*
 * Binds the model_recipe_tab_layout layout, rooted in a RecipeDetailTabLayoutView, to a Material
 * TabLayout under tabs. bind returns the binding or throws naming tabs.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailTabLayoutView;
import com.google.android.material.tabs.TabLayout;

public final class ModelRecipeTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailTabLayoutView rootView;

  /**
   * No tabs are added here; the binding only holds the TabLayout.
   */
  @NonNull
  public final TabLayout tabs;

  private ModelRecipeTabLayoutBinding(@NonNull RecipeDetailTabLayoutView rootView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RecipeDetailTabLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RecipeDetailTabLayoutView rather than parent.
    View root = inflater.inflate(R.layout.model_recipe_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeTabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tabs;
      // A view under tabs that is not a TabLayout throws ClassCastException.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ModelRecipeTabLayoutBinding((RecipeDetailTabLayoutView) rootView, tabs);
    }
    // Only the break reaches here, with id still tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
