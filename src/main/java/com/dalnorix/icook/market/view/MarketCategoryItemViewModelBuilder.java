/*
 * Declares chained setters for a market category item: an int icon resource, a title, a click
 * listener and a Product.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.dalnorix.icook.models.Product;

public interface MarketCategoryItemViewModelBuilder {
    MarketCategoryItemViewModelBuilder setIconRes(int iconRes);

    MarketCategoryItemViewModelBuilder setTitle(CharSequence title);

    MarketCategoryItemViewModelBuilder setClickListener(View.OnClickListener listener);

    MarketCategoryItemViewModelBuilder setProduct(Product product);
}
