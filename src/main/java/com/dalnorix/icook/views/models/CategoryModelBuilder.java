/*
 * Declares a chainable builder for a model that shows one Category at a list position. The id is
 * built from a text key plus a long.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Category;

public interface CategoryModelBuilder {
    CategoryModelBuilder id(CharSequence key, long id);

    CategoryModelBuilder position(int position);

    CategoryModelBuilder context(Context context);

    CategoryModelBuilder category(Category category);
}
