/*
 * Binds the model_recipe_discuss_button layout, rooted in a RecipeDetailDiscussButtonView, to its
 * IconTextView child under icon_view. bind either returns the binding or throws a
 * NullPointerException naming icon_view.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailDiscussButtonView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeDiscussButtonBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailDiscussButtonView rootView;

  @NonNull
  public final IconTextView iconView;

  /**
   * Private; only bind constructs it.
   */
  private ModelRecipeDiscussButtonBinding(@NonNull RecipeDetailDiscussButtonView rootView, @NonNull IconTextView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RecipeDetailDiscussButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDiscussButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDiscussButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the button view for bind.
    View root = inflater.inflate(R.layout.model_recipe_discuss_button, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDiscussButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.icon_view;
      // Here the view under icon_view must be an IconTextView, or the cast throws
      // ClassCastException.
      IconTextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ModelRecipeDiscussButtonBinding((RecipeDetailDiscussButtonView) rootView, iconView);
    }
    // Reached only by the break, with id still icon_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
