/*
 * Binds the model_recipe_tag layout, rooted in a RecipeDetailTagView, to one TextView found under
 * text_tag. Instances come only from bind, called directly or by inflate.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailTagView;

public final class ModelRecipeTagBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailTagView rootView;

  @NonNull
  public final TextView textTag;

  /**
   * Private; textTag always holds a view that bind found.
   */
  private ModelRecipeTagBinding(@NonNull RecipeDetailTagView rootView, @NonNull TextView textTag) {
    this.rootView = rootView;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public RecipeDetailTagView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the tag view, which bind casts.
    View root = inflater.inflate(R.layout.model_recipe_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      // A root that is not a RecipeDetailTagView throws ClassCastException here.
      return new ModelRecipeTagBinding((RecipeDetailTagView) rootView, textTag);
    }
    // Reached only via the break; the message names text_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
