/*
 * Declares chainable setters for a collection list header: a CharSequence title, a String
 * subtitle, and listeners for header clicks and action clicks.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionListHeaderViewModelBuilder {
    CollectionListHeaderViewModelBuilder onHeaderClick(View.OnClickListener onHeaderClick);

    CollectionListHeaderViewModelBuilder subtitle(String subtitle);

    CollectionListHeaderViewModelBuilder title(CharSequence title);

    CollectionListHeaderViewModelBuilder onActionClick(View.OnClickListener onActionClick);
}
