/*
 * Binds the related recipes block, inflated from R.layout.model_recipe_related_recipes. bind
 * checks two row containers, then finds four item views and wraps each in its own
 * ModelRecipeRelatedRecipeItemBinding, so the items are reached through nested bindings rather
 * than raw views. The root is cast to RecipeDetailRelatedRecipesView. The result holds the second
 * row container and the four item bindings in final fields. A missing container or item view makes
 * bind throw a NullPointerException naming the first missing id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedRecipesView;

public final class ModelRecipeRelatedRecipesBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailRelatedRecipesView rootView;

  /**
   * Only the second row container is stored, although bind also requires a first row container to
   * be present before it builds the binding.
   */
  @NonNull
  public final ConstraintLayout layoutRowSecond;

  /**
   * The item fields hold bindings, not views, so callers reach an item's children through these
   * objects; the four item views share one item binding type.
   */
  @NonNull
  public final ModelRecipeRelatedRecipeItemBinding recipeItemFirst;

  @NonNull
  public final ModelRecipeRelatedRecipeItemBinding recipeItemFourth;

  @NonNull
  public final ModelRecipeRelatedRecipeItemBinding recipeItemSecond;

  @NonNull
  public final ModelRecipeRelatedRecipeItemBinding recipeItemThird;

  /**
   * Public, so callers may assemble an instance from existing bindings; called directly, it runs
   * none of bind's lookups.
   */
  public ModelRecipeRelatedRecipesBinding(@NonNull RecipeDetailRelatedRecipesView rootView, @NonNull ConstraintLayout layoutRowSecond, @NonNull ModelRecipeRelatedRecipeItemBinding recipeItemFirst, @NonNull ModelRecipeRelatedRecipeItemBinding recipeItemFourth, @NonNull ModelRecipeRelatedRecipeItemBinding recipeItemSecond, @NonNull ModelRecipeRelatedRecipeItemBinding recipeItemThird) {
    this.rootView = rootView;
    this.layoutRowSecond = layoutRowSecond;
    this.recipeItemFirst = recipeItemFirst;
    this.recipeItemFourth = recipeItemFourth;
    this.recipeItemSecond = recipeItemSecond;
    this.recipeItemThird = recipeItemThird;
  }

  @Override
  @NonNull
  public RecipeDetailRelatedRecipesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeRelatedRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params while the view is attached separately by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ModelRecipeRelatedRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_related_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeRelatedRecipesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The first row container must exist or bind fails naming layout_row_first, even though the
      // finished binding keeps no field for it.
      id = R.id.layout_row_first;
      ConstraintLayout layoutRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowFirst == null) {
        break missingId;
      }

      id = R.id.layout_row_second;
      ConstraintLayout layoutRowSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowSecond == null) {
        break missingId;
      }

      // Item views are found as plain View and only then bound; the break happens before the
      // nested bind, so a missing item is reported by this method's message.
      id = R.id.recipe_item_first;
      View recipeItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemFirst == null) {
        break missingId;
      }
      ModelRecipeRelatedRecipeItemBinding binding_recipeItemFirst = ModelRecipeRelatedRecipeItemBinding.bind(recipeItemFirst);

      // Items are looked up and bound in the order first, fourth, second, third, so with several
      // items missing, recipe_item_fourth is reported before second or third.
      id = R.id.recipe_item_fourth;
      View recipeItemFourth = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemFourth == null) {
        break missingId;
      }
      ModelRecipeRelatedRecipeItemBinding binding_recipeItemFourth = ModelRecipeRelatedRecipeItemBinding.bind(recipeItemFourth);

      id = R.id.recipe_item_second;
      View recipeItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemSecond == null) {
        break missingId;
      }
      ModelRecipeRelatedRecipeItemBinding binding_recipeItemSecond = ModelRecipeRelatedRecipeItemBinding.bind(recipeItemSecond);

      id = R.id.recipe_item_third;
      View recipeItemThird = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemThird == null) {
        break missingId;
      }
      ModelRecipeRelatedRecipeItemBinding binding_recipeItemThird = ModelRecipeRelatedRecipeItemBinding.bind(recipeItemThird);

      // The constructor takes the item bindings in the order first, fourth, second, third,
      // matching the lookup order; the root cast comes last, after every nested binding was built.
      return new ModelRecipeRelatedRecipesBinding((RecipeDetailRelatedRecipesView) rootView, layoutRowSecond, binding_recipeItemFirst, binding_recipeItemFourth, binding_recipeItemSecond, binding_recipeItemThird);
    }
    // For example, with only recipe_item_third missing, three items are bound, the fourth lookup
    // breaks, and the message ends with the resource name of R.id.recipe_item_third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
