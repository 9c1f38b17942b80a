/*
 * Configures a hint through chained calls that set its text, a subtitle and an Epoxy span-size
 * override callback.
 */
package com.dalnorix.icook.account.modelview;

import com.airbnb.epoxy.EpoxyModel;

public interface UserPageFeaturedRecipesHintViewModelBuilder {
    UserPageFeaturedRecipesHintViewModelBuilder setText(CharSequence text);

    UserPageFeaturedRecipesHintViewModelBuilder setSubtitle(CharSequence subtitle);

    UserPageFeaturedRecipesHintViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanCallback);
}
