/*
 * Declares the chainable setters a caller uses to configure a button list row: click callback,
 * key, grid span override and title text.
 */
package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public interface ButtonViewModelBuilder {
    ButtonViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    ButtonViewModelBuilder setKey(CharSequence key);

    ButtonViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ButtonViewModelBuilder setTitle(CharSequence title);
}
