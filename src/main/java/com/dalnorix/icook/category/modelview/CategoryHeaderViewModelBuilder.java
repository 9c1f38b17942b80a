package com.dalnorix.icook.category.modelview;

/**
 * Declares chainable setters for a category header: title, subtitle, headerTitle and a
 * CharSequence id.
 */
public interface CategoryHeaderViewModelBuilder {
    CategoryHeaderViewModelBuilder title(CharSequence title);

    CategoryHeaderViewModelBuilder subtitle(CharSequence subtitle);

    CategoryHeaderViewModelBuilder id(CharSequence key);
    CategoryHeaderViewModelBuilder headerTitle(CharSequence headerTitle);
}
