/*
 * Builder contract for a section header. It takes an int title and an int icon, a nullable Integer
 * subtitle, a badge flag, a click listener, and an id given as text or as a long.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailHeaderViewModelBuilder {
    RecipeDetailHeaderViewModelBuilder id(CharSequence id);

    RecipeDetailHeaderViewModelBuilder title(int title);

    RecipeDetailHeaderViewModelBuilder rightIcon(int rightIcon);

    RecipeDetailHeaderViewModelBuilder subtitle(Integer subtitle);

    RecipeDetailHeaderViewModelBuilder id(long id);

    RecipeDetailHeaderViewModelBuilder onHeaderClickListener(View.OnClickListener listener);

    RecipeDetailHeaderViewModelBuilder showBadge(boolean showBadge);
}
