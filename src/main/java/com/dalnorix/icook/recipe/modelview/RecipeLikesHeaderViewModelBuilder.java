package com.dalnorix.icook.recipe.modelview;

import android.view.View;

/**
 * Likes header with CharSequence text and a single header click listener.
 */
public interface RecipeLikesHeaderViewModelBuilder {
    RecipeLikesHeaderViewModelBuilder onHeaderClickListener(View.OnClickListener listener);

    RecipeLikesHeaderViewModelBuilder text(CharSequence text);

    RecipeLikesHeaderViewModelBuilder id(CharSequence id);
}
