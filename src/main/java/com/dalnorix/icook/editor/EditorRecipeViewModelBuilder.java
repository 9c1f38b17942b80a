/*
 * Declares chained setters for configuring an editor recipe list model, each returning the builder
 * so that calls can be strung together, with setNumbers taking the numbers that the implementation
 * turns into the model id.
 */
package com.dalnorix.icook.editor;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

public interface EditorRecipeViewModelBuilder {
    EditorRecipeViewModelBuilder setNumOfCol(int numOfCol);

    EditorRecipeViewModelBuilder setContext(Context context);

    EditorRecipeViewModelBuilder setDeleteListener(EditorRecipeViewModel.DeleteListener deleteListener);

    EditorRecipeViewModelBuilder setRecipe(Recipe recipe);

    EditorRecipeViewModelBuilder setNumbers(Number... numbers);
}
