/*
 * Declares a chainable builder for a category header whose title comes from a resource id, a
 * String or text.
 */
package com.dalnorix.icook.views.models;

public interface CategoryHeaderModelBuilder {
    CategoryHeaderModelBuilder titleRes(int titleRes);

    CategoryHeaderModelBuilder title(String title);

    CategoryHeaderModelBuilder text(CharSequence text);
}
