/*
 * Declares a chainable builder for a tertiary 8x10 story card. Every setter returns the builder,
 * so the title, story, span size and card and share listeners can be supplied in one chain.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.StoryItem;

public interface StoryItemCardStyleTertiary8x10ViewModelBuilder {
    public StoryItemCardStyleTertiary8x10ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemCardStyleTertiary8x10ViewModelBuilder setCardClickListener(
            View.OnClickListener imageClickListener
    );

    /**
     * Takes the Epoxy callback that supplies this card's grid span count.
     */
    public StoryItemCardStyleTertiary8x10ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    public StoryItemCardStyleTertiary8x10ViewModelBuilder setStory(
            StoryItem story
    );

    public StoryItemCardStyleTertiary8x10ViewModelBuilder setShareClickListener(
            View.OnClickListener shareClickListener
    );
}
