/*
 * Declares a chainable builder for a tertiary 3x2 story card. Each setter returns the builder, so
 * the title, StoryItem, span size and both click listeners can be chained together.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.StoryItem;

public interface StoryItemCardStyleTertiary3x2ViewModelBuilder {
    public StoryItemCardStyleTertiary3x2ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemCardStyleTertiary3x2ViewModelBuilder setCardClickListener(
            View.OnClickListener imageClickListener
    );

    /**
     * Takes the Epoxy callback that tells a grid how many spans this card takes.
     */
    public StoryItemCardStyleTertiary3x2ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    public StoryItemCardStyleTertiary3x2ViewModelBuilder setStory(
            StoryItem story
    );

    public StoryItemCardStyleTertiary3x2ViewModelBuilder setShareClickListener(
            View.OnClickListener shareClickListener
    );
}
