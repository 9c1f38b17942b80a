/*
 * Declares chained setters for a feed header: a title given as text or as an int resource id, plus
 * an action click listener.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

public interface FeedHeaderViewModelBuilder {
    FeedHeaderViewModelBuilder setActionClickListener(View.OnClickListener listener);

    FeedHeaderViewModelBuilder setTitle(CharSequence title);

    FeedHeaderViewModelBuilder setTitleRes(int titleRes);
}
