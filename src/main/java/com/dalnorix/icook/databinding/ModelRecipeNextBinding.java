/*
 * Binds the previous and next recipe navigation block, inflated from R.layout.model_recipe_next.
 * bind resolves seven required children under the root: a divider plus, for each direction, a
 * button container, a cover image and a title. It casts the root to RecipeNavigationView and
 * stores everything in final fields, which getRoot and the public fields expose. A missing child
 * makes bind throw a NullPointerException naming the first missing id. The public constructor also
 * lets callers build an instance from views they already hold.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeNavigationView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeNextBinding implements ViewBinding {
  @NonNull
  private final RecipeNavigationView rootView;

  /**
   * Declared as a plain View, so any widget class may carry the divider id in the layout.
   */
  @NonNull
  public final View divider;

  /**
   * Each direction has a container, a cover and a title; the container fields are
   * ConstraintLayout, so the layout must use that class for these ids.
   */
  @NonNull
  public final ConstraintLayout recipeNextBtn;

  @NonNull
  public final CustomDraweeView recipeNextCover;

  @NonNull
  public final TextView recipeNextTitle;

  @NonNull
  public final ConstraintLayout recipePreviousBtn;

  @NonNull
  public final CustomDraweeView recipePreviousCover;

  @NonNull
  public final TextView recipePreviousTitle;

  public ModelRecipeNextBinding(@NonNull RecipeNavigationView rootView, @NonNull View divider, @NonNull ConstraintLayout recipeNextBtn, @NonNull CustomDraweeView recipeNextCover, @NonNull TextView recipeNextTitle, @NonNull ConstraintLayout recipePreviousBtn, @NonNull CustomDraweeView recipePreviousCover, @NonNull TextView recipePreviousTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.recipeNextBtn = recipeNextBtn;
    this.recipeNextCover = recipeNextCover;
    this.recipeNextTitle = recipeNextTitle;
    this.recipePreviousBtn = recipePreviousBtn;
    this.recipePreviousCover = recipePreviousCover;
    this.recipePreviousTitle = recipePreviousTitle;
  }

  @Override
  @NonNull
  public RecipeNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the root its layout params during inflation, but attaching happens through
   * addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ModelRecipeNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run divider first, then the next-side views, then the previous-side views; id is set
    // before each, so a break reports the first missing view in that order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recipe_next_btn;
      ConstraintLayout recipeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (recipeNextBtn == null) {
        break missingId;
      }

      id = R.id.recipe_next_cover;
      CustomDraweeView recipeNextCover = ViewBindings.findChildViewById(rootView, id);
      if (recipeNextCover == null) {
        break missingId;
      }

      id = R.id.recipe_next_title;
      TextView recipeNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeNextTitle == null) {
        break missingId;
      }

      id = R.id.recipe_previous_btn;
      ConstraintLayout recipePreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (recipePreviousBtn == null) {
        break missingId;
      }

      id = R.id.recipe_previous_cover;
      CustomDraweeView recipePreviousCover = ViewBindings.findChildViewById(rootView, id);
      if (recipePreviousCover == null) {
        break missingId;
      }

      id = R.id.recipe_previous_title;
      TextView recipePreviousTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipePreviousTitle == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root cast runs last and throws
      // ClassCastException if the root is not a RecipeNavigationView.
      return new ModelRecipeNextBinding((RecipeNavigationView) rootView, divider, recipeNextBtn, recipeNextCover, recipeNextTitle, recipePreviousBtn, recipePreviousCover, recipePreviousTitle);
    }
    // For example, if recipe_previous_cover is missing, five lookups pass, the sixth breaks, and
    // the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
