/*
 * Declares chainable setters for an empty recipe state: message text, flags for showing a button,
 * an icon and a title, a hasRecipeInLater flag, a CharSequence id and two click listeners.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionRecipeEmptyViewModelBuilder {
    CollectionRecipeEmptyViewModelBuilder onButtonClick(View.OnClickListener onButtonClick);

    CollectionRecipeEmptyViewModelBuilder message(CharSequence message);

    CollectionRecipeEmptyViewModelBuilder showButton(boolean showButton);

    CollectionRecipeEmptyViewModelBuilder showIcon(boolean showIcon);

    CollectionRecipeEmptyViewModelBuilder showTitle(boolean showTitle);

    CollectionRecipeEmptyViewModelBuilder id(CharSequence key);
    CollectionRecipeEmptyViewModelBuilder hasRecipeInLater(boolean hasRecipeInLater);
    CollectionRecipeEmptyViewModelBuilder onBtnBrowsingRecipeClick(View.OnClickListener listener);
}
