/*
 * Declares a chainable builder for a recipe section header with a long id and a title resource.
 */
package com.dalnorix.icook.views.models;

public interface RecipeHeaderModelBuilder {
    RecipeHeaderModelBuilder id(long id);

    RecipeHeaderModelBuilder titleRes(int titleRes);
}
