/*
 * Declares chainable setters for a bookmark login prompt: a title, a CharSequence id and two
 * separate click listener setters.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface BookmarkLoginGatingViewModelBuilder {
    BookmarkLoginGatingViewModelBuilder title(CharSequence title);

    BookmarkLoginGatingViewModelBuilder loginClickListener(View.OnClickListener clickListener);

    /**
     * Takes no argument, unlike id.
     */
    BookmarkLoginGatingViewModelBuilder withLoginGatingId();
    BookmarkLoginGatingViewModelBuilder id(CharSequence key);
    BookmarkLoginGatingViewModelBuilder onBtnLoginClickListener(View.OnClickListener listener);
}
