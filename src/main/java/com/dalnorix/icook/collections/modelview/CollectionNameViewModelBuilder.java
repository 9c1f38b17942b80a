/*
 * Declares chainable setters for a collection name block: a CharSequence name, String
 * collectionName and subtitle, a CharSequence id, and edit and share click listeners.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionNameViewModelBuilder {
    CollectionNameViewModelBuilder name(CharSequence name);

    CollectionNameViewModelBuilder subtitle(String subtitle);

    CollectionNameViewModelBuilder onEditClick(View.OnClickListener onEditClick);

    CollectionNameViewModelBuilder id(CharSequence key);
    CollectionNameViewModelBuilder collectionName(String collectionName);
    CollectionNameViewModelBuilder onBtnShareClick(View.OnClickListener onBtnShareClick);
}
