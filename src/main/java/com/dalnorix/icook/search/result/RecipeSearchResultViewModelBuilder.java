/*
 * Chainable setters for a search result row: ids, the Recipe, the SortFilter from the filter
 * package and a click listener, each returning the builder.
 */
package com.dalnorix.icook.search.result;

import android.view.View;

import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.search.filter.SortFilter;

public interface RecipeSearchResultViewModelBuilder {

  RecipeSearchResultViewModelBuilder id(Number... ids);

  RecipeSearchResultViewModelBuilder recipe(Recipe recipe);

  RecipeSearchResultViewModelBuilder sortFilter(SortFilter sortFilter);

  RecipeSearchResultViewModelBuilder onClick(View.OnClickListener onClick);
}
