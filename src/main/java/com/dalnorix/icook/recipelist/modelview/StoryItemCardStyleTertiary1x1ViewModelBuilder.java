/*
 * Declares a chainable builder for a tertiary 1x1 story card. Every setter returns the builder,
 * letting the title, story, span size and card and share listeners be set in one chain.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.StoryItem;

public interface StoryItemCardStyleTertiary1x1ViewModelBuilder {
    public StoryItemCardStyleTertiary1x1ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemCardStyleTertiary1x1ViewModelBuilder setCardClickListener(
            View.OnClickListener imageClickListener
    );

    /**
     * Takes the Epoxy callback that reports how many grid spans this card occupies.
     */
    public StoryItemCardStyleTertiary1x1ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    public StoryItemCardStyleTertiary1x1ViewModelBuilder setStory(
            StoryItem story
    );

    public StoryItemCardStyleTertiary1x1ViewModelBuilder setShareClickListener(
            View.OnClickListener shareClickListener
    );
}
