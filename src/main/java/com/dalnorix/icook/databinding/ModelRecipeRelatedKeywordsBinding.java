/*
 * Binds the model_recipe_related_keywords layout, rooted in a RecipeDetailRelatedKeywordsView, to
 * a FlexboxLayout under flex_layout. inflate builds the tree first; bind then returns the binding
 * or throws naming flex_layout.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedKeywordsView;
import com.google.android.flexbox.FlexboxLayout;

public final class ModelRecipeRelatedKeywordsBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailRelatedKeywordsView rootView;

  /**
   * A FlexboxLayout from the flexbox library; no keyword views are added to it in this class.
   */
  @NonNull
  public final FlexboxLayout flexLayout;

  private ModelRecipeRelatedKeywordsBinding(@NonNull RecipeDetailRelatedKeywordsView rootView, @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public RecipeDetailRelatedKeywordsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeRelatedKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeRelatedKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the keywords view for bind.
    View root = inflater.inflate(R.layout.model_recipe_related_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeRelatedKeywordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.flex_layout;
      // A view under flex_layout of another class throws ClassCastException, not the missing-id
      // error.
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      return new ModelRecipeRelatedKeywordsBinding((RecipeDetailRelatedKeywordsView) rootView, flexLayout);
    }
    // Reached only by the break; the message names flex_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
