/*
 * Setters for an edit button: one click listener and a text id.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailEditButtonViewModelBuilder {
    RecipeDetailEditButtonViewModelBuilder onEditClickListener(View.OnClickListener listener);

    RecipeDetailEditButtonViewModelBuilder id(CharSequence id);
}
