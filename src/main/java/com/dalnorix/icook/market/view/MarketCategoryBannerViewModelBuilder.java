/*
 * Declares chained setters for a market category banner: title, description and button text, an
 * image URL, an int background resource and a click listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

public interface MarketCategoryBannerViewModelBuilder {
    MarketCategoryBannerViewModelBuilder setDescription(CharSequence description);

    MarketCategoryBannerViewModelBuilder setBackgroundRes(int backgroundRes);

    MarketCategoryBannerViewModelBuilder setTitle(CharSequence title);

    MarketCategoryBannerViewModelBuilder setClickListener(View.OnClickListener listener);

    MarketCategoryBannerViewModelBuilder setButtonText(CharSequence buttonText);

    MarketCategoryBannerViewModelBuilder setImageUrl(String imageUrl);
}
