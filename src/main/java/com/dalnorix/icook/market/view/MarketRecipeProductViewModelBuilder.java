/*
 * Declares chained setters for a recipe product item: a Product, a title and a click listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.dalnorix.icook.models.Product;

public interface MarketRecipeProductViewModelBuilder {
    MarketRecipeProductViewModelBuilder setClickListener(View.OnClickListener listener);

    MarketRecipeProductViewModelBuilder setTitle(CharSequence title);

    MarketRecipeProductViewModelBuilder setProduct(Product product);
}
