/*
 * Declares a chainable builder for a secondary 16x9 story card. Each setter returns the builder,
 * so the title, the StoryItem, the span size and the card and share listeners can be chained.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.StoryItem;

public interface StoryItemCardStyleSecondary16x9ViewModelBuilder {
    public StoryItemCardStyleSecondary16x9ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemCardStyleSecondary16x9ViewModelBuilder setCardClickListener(
            View.OnClickListener imageClickListener
    );

    /**
     * Takes the Epoxy callback that decides how many grid spans this card takes.
     */
    public StoryItemCardStyleSecondary16x9ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    public StoryItemCardStyleSecondary16x9ViewModelBuilder setStory(
            StoryItem story
    );

    public StoryItemCardStyleSecondary16x9ViewModelBuilder setShareClickListener(
            View.OnClickListener shareClickListener
    );
}
