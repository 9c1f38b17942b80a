/*
 * Declares a chainable builder for a recipe navigation item that takes a click listener, a recipe
 * id, and a title and subtitle.
 */
package com.dalnorix.icook.recipe.modelview;

import com.fernandocejas.arrow.optional.Optional;

public interface RecipeNavigationViewModelBuilder {
    RecipeNavigationViewModelBuilder setNavigationClickListener(
            com.dalnorix.icook.recipelist.
                    RecipeNavigationClickListener navigationClickListener
    );

    /**
     * Title and subtitle are passed as arrow Optional values rather than plain text.
     */
    RecipeNavigationViewModelBuilder setTitle(
            com.fernandocejas.arrow.optional.Optional title
    );

    RecipeNavigationViewModelBuilder setRecipeId(
            long recipeId
    );

    RecipeNavigationViewModelBuilder setSubtitle(
            Optional subtitle
    );
}
