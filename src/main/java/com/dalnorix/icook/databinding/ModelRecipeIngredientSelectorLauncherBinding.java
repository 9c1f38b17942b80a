/*
 * Binds the model_recipe_ingredient_selector_launcher layout, rooted in a
 * RecipeDetailIngredientSelectionLauncherView, to two TextViews named btnAddAll and btnShow. bind,
 * called directly or through inflate, looks up btn_add_all then btn_show and throws naming the
 * first one missing.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientSelectionLauncherView;

public final class ModelRecipeIngredientSelectorLauncherBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailIngredientSelectionLauncherView rootView;

  @NonNull
  public final TextView btnAddAll;

  @NonNull
  public final TextView btnShow;

  /**
   * Private. Both TextView parameters share a type, so swapping them in bind would compile and mix
   * up the fields.
   */
  private ModelRecipeIngredientSelectorLauncherBinding(@NonNull RecipeDetailIngredientSelectionLauncherView rootView, @NonNull TextView btnAddAll, @NonNull TextView btnShow) {
    this.rootView = rootView;
    this.btnAddAll = btnAddAll;
    this.btnShow = btnShow;
  }

  @Override
  @NonNull
  public RecipeDetailIngredientSelectionLauncherView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeIngredientSelectorLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeIngredientSelectorLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the launcher view, not parent.
    View root = inflater.inflate(R.layout.model_recipe_ingredient_selector_launcher, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeIngredientSelectorLauncherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If btn_add_all is absent, the break runs at once, id names btn_add_all, and btn_show is
      // never looked up.
      id = R.id.btn_add_all;
      TextView btnAddAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAll == null) {
        break missingId;
      }

      id = R.id.btn_show;
      TextView btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      return new ModelRecipeIngredientSelectorLauncherBinding((RecipeDetailIngredientSelectionLauncherView) rootView, btnAddAll, btnShow);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
