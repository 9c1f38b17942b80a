/*
 * Declares a chainable builder for a model that shows one Recipe at a position. It has two id
 * overloads, and hide() takes no value but still returns the builder for chaining.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

public interface RecipeModelBuilder {
    RecipeModelBuilder id(CharSequence key, long id);

    RecipeModelBuilder id(Number... ids);

    RecipeModelBuilder position(int position);

    RecipeModelBuilder context(Context context);

    RecipeModelBuilder recipe(Recipe recipe);

    RecipeModelBuilder hide();
}
