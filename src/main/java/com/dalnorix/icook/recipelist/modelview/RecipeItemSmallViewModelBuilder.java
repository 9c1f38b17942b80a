/*
 * Declares a chainable builder for a small recipe item: Number varargs ids, the Recipe to show,
 * and an Optional description.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.fernandocejas.arrow.optional.Optional;
import com.dalnorix.icook.models.Recipe;

public interface RecipeItemSmallViewModelBuilder {
    RecipeItemSmallViewModelBuilder setIds(Number... ids);

    RecipeItemSmallViewModelBuilder setRecipe(
            Recipe recipe
    );

    RecipeItemSmallViewModelBuilder setDescription(
            Optional description
    );
}
