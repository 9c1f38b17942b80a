/*
 * Declares a chainable builder for a secondary 3x2 story card. Each setter returns the builder,
 * letting the title, StoryItem, span size and both click listeners be chained.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.StoryItem;

public interface StoryItemCardStyleSecondary3x2ViewModelBuilder {
    public StoryItemCardStyleSecondary3x2ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemCardStyleSecondary3x2ViewModelBuilder setCardClickListener(
            View.OnClickListener imageClickListener
    );

    /**
     * Takes the Epoxy callback that tells the grid how many spans this card uses.
     */
    public StoryItemCardStyleSecondary3x2ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    public StoryItemCardStyleSecondary3x2ViewModelBuilder setStory(
            StoryItem story
    );

    public StoryItemCardStyleSecondary3x2ViewModelBuilder setShareClickListener(
            View.OnClickListener shareClickListener
    );
}
