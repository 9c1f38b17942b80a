/*
 * Declares chained setters for a feed history header: a title and an action click listener.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

public interface FeedHistoryHeaderViewModelBuilder {
    FeedHistoryHeaderViewModelBuilder setActionClickListener(View.OnClickListener listener);

    FeedHistoryHeaderViewModelBuilder setTitle(CharSequence title);
}
