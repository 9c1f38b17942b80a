/*
 * Declares chained setters for a market section title: title, subtitle and action text, and int
 * resource ids for icon, text and padding.
 */
package com.dalnorix.icook.market.view;

public interface MarketSectionTitleViewModelBuilder {
    MarketSectionTitleViewModelBuilder setSubtitle(CharSequence subtitle);

    MarketSectionTitleViewModelBuilder setIconRes(int iconRes);

    MarketSectionTitleViewModelBuilder setTextRes(int textRes);

    MarketSectionTitleViewModelBuilder setTitle(CharSequence title);

    MarketSectionTitleViewModelBuilder setActionText(CharSequence actionText);

    MarketSectionTitleViewModelBuilder setPaddingRes(int paddingRes);
}
