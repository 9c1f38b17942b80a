/*
 * Declares a single chained setter that supplies a feed hint's text.
 */
package com.dalnorix.icook.feed.modelview;

public interface FeedHintViewModelBuilder {
    FeedHintViewModelBuilder setText(CharSequence text);
}
