/*
 * Declares chainable setters for a model that holds a Blog array, a title, a more-button click
 * listener, a span size override callback and a keyed id. Each setter returns the builder.
 */
package com.dalnorix.icook.category.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Blog;

public interface BlogsViewModelBuilder {
    BlogsViewModelBuilder blogs(Blog[] blogs);

    BlogsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    BlogsViewModelBuilder keyedId(CharSequence id, long spanSize);

    BlogsViewModelBuilder title(CharSequence title);

    BlogsViewModelBuilder moreButtonListener(View.OnClickListener moreButtonListener);
}
