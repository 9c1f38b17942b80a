/*
 * Declares chained setters for a market banner: a Banner model and a title.
 */
package com.dalnorix.icook.market.view;

import com.dalnorix.icook.models.Banner;

public interface MarketBannerViewModelBuilder {
    MarketBannerViewModelBuilder setBanner(Banner banner);

    MarketBannerViewModelBuilder setTitle(CharSequence title);
}
