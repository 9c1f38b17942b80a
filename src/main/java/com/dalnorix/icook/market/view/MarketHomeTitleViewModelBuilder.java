/*
 * Declares chained setters for a market home title: title, subtitle and action text, all as
 * CharSequence.
 */
package com.dalnorix.icook.market.view;

public interface MarketHomeTitleViewModelBuilder {
    MarketHomeTitleViewModelBuilder setSubtitle(CharSequence subtitle);

    MarketHomeTitleViewModelBuilder setTitle(CharSequence title);

    MarketHomeTitleViewModelBuilder setActionText(CharSequence actionText);
}
