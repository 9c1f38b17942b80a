/*
 * Builder for a report row that holds an int reason.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailReportViewModelBuilder {
    RecipeDetailReportViewModelBuilder id(CharSequence id);

    RecipeDetailReportViewModelBuilder reason(int reason);
}
