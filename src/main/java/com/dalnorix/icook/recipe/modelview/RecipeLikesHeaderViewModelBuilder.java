/*
 * Builder for a likes header. It takes text and a separate title, a header listener and an action
 * listener, and an id given as text or as any number of Number values.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeLikesHeaderViewModelBuilder {
    RecipeLikesHeaderViewModelBuilder onHeaderClickListener(View.OnClickListener listener);

    RecipeLikesHeaderViewModelBuilder text(CharSequence text);

    RecipeLikesHeaderViewModelBuilder id(CharSequence id);

    RecipeLikesHeaderViewModelBuilder id(Number... ids);
    RecipeLikesHeaderViewModelBuilder title(CharSequence title);
    RecipeLikesHeaderViewModelBuilder actionClick(View.OnClickListener actionClick);
}
