/*
 * Declares chainable setters for the hashtag header model: a text id and the hashtag string.
 */
package com.dalnorix.icook.recipelist.modelview;

public interface RecipeHashtagHeaderViewModelBuilder {
    RecipeHashtagHeaderViewModelBuilder id(CharSequence key);

    RecipeHashtagHeaderViewModelBuilder hashTag(String hashTag);
}
