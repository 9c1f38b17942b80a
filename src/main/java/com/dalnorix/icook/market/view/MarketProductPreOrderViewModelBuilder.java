/*
 * Declares chained setters for a pre-order product tile: a Product, its long id, an image URL, a
 * ProductState from MarketItemGridController, and a click listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.dalnorix.icook.market.MarketItemGridController;
import com.dalnorix.icook.models.Product;

public interface MarketProductPreOrderViewModelBuilder {
    /**
     * Price, stock and days are each passed as int resource ids rather than as text.
     */
    MarketProductPreOrderViewModelBuilder setPriceRes(int priceRes);

    MarketProductPreOrderViewModelBuilder setClickListener(View.OnClickListener listener);

    MarketProductPreOrderViewModelBuilder setStockRes(int stockRes);

    MarketProductPreOrderViewModelBuilder setDaysRes(int daysRes);

    MarketProductPreOrderViewModelBuilder setProductId(long productId);

    MarketProductPreOrderViewModelBuilder setImageUrl(String imageUrl);

    MarketProductPreOrderViewModelBuilder setState(MarketItemGridController.ProductState state);

    MarketProductPreOrderViewModelBuilder setProduct(Product product);
}
