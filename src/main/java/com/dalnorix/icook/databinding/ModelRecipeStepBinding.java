/*
 * Binds the model_recipe_step layout, rooted in a RecipeDetailStepView, to a step image
 * CustomDraweeView and to description and title TextViews. bind finds img_step,
 * text_step_description and text_step_title in that order. It builds the binding only if all three
 * exist, and otherwise throws with the first missing id.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeStepBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailStepView rootView;

  @NonNull
  public final CustomDraweeView imgStep;

  @NonNull
  public final TextView textStepDescription;

  @NonNull
  public final TextView textStepTitle;

  /**
   * Private. The two TextView parameters share a type, so bind must pass description before title,
   * as listed.
   */
  private ModelRecipeStepBinding(@NonNull RecipeDetailStepView rootView, @NonNull CustomDraweeView imgStep, @NonNull TextView textStepDescription, @NonNull TextView textStepTitle) {
    this.rootView = rootView;
    this.imgStep = imgStep;
    this.textStepDescription = textStepDescription;
    this.textStepTitle = textStepTitle;
  }

  @Override
  @NonNull
  public RecipeDetailStepView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the step view for bind.
    View root = inflater.inflate(R.layout.model_recipe_step, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_step;
      CustomDraweeView imgStep = ViewBindings.findChildViewById(rootView, id);
      if (imgStep == null) {
        break missingId;
      }

      // Example: with img_step found and text_step_description missing, id is left at
      // text_step_description and text_step_title is skipped.
      id = R.id.text_step_description;
      TextView textStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (textStepDescription == null) {
        break missingId;
      }

      id = R.id.text_step_title;
      TextView textStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStepTitle == null) {
        break missingId;
      }

      return new ModelRecipeStepBinding((RecipeDetailStepView) rootView, imgStep, textStepDescription, textStepTitle);
    }
    // getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
