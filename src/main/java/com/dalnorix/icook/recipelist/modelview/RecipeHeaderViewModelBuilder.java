/*
 * Declares chainable setters for a recipe header model: a text id and a title.
 */
package com.dalnorix.icook.recipelist.modelview;

public interface RecipeHeaderViewModelBuilder {
    RecipeHeaderViewModelBuilder id(CharSequence key);

    RecipeHeaderViewModelBuilder title(String title);
}
