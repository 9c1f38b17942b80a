/*
 * Declares a chainable builder for a primary 3x2 story card. Every setter returns the builder,
 * letting the title, story, span size and card and share listeners be chained.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.StoryItem;

public interface StoryItemCardStylePrimary3x2ViewModelBuilder {
    public StoryItemCardStylePrimary3x2ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemCardStylePrimary3x2ViewModelBuilder setCardClickListener(
            View.OnClickListener imageClickListener
    );

    /**
     * Takes the Epoxy callback that supplies the number of grid spans this card fills.
     */
    public StoryItemCardStylePrimary3x2ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    public StoryItemCardStylePrimary3x2ViewModelBuilder setStory(
            StoryItem story
    );

    public StoryItemCardStylePrimary3x2ViewModelBuilder setShareClickListener(
            View.OnClickListener shareClickListener
    );
}
