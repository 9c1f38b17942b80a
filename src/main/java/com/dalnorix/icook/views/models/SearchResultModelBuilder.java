/*
 * Declares a chainable builder for a search result model that shows a Recipe. Its id comes from
 * any number of Number values.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

public interface SearchResultModelBuilder {
    SearchResultModelBuilder id(Number... ids);

    SearchResultModelBuilder context(Context context);

    SearchResultModelBuilder recipe(Recipe recipe);
}
