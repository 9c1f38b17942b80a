/*
 * Ingredient group header builder; its id is either text alone or a text key paired with a long.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailIngredientGroupHeaderViewModelBuilder {
    RecipeDetailIngredientGroupHeaderViewModelBuilder id(CharSequence id);

    RecipeDetailIngredientGroupHeaderViewModelBuilder id(CharSequence key, long id);

    RecipeDetailIngredientGroupHeaderViewModelBuilder title(CharSequence text);
}
