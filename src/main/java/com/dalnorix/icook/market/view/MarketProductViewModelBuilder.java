/*
 * Declares chained setters for a market product tile: title, subtitle, image URL, long product id,
 * ProductState and click listener, plus a selection flag and a span-size callback.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.market.MarketItemGridController;

import java.util.concurrent.atomic.AtomicBoolean;

public interface MarketProductViewModelBuilder {
    MarketProductViewModelBuilder setTitle(CharSequence title);

    MarketProductViewModelBuilder setClickListener(View.OnClickListener listener);

    /**
     * Takes an AtomicBoolean rather than a boolean, so the flag stays a mutable object that can be
     * shared by reference with the caller.
     */
    MarketProductViewModelBuilder setSelected(AtomicBoolean selected);

    MarketProductViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    MarketProductViewModelBuilder setSubtitle(CharSequence subtitle);

    MarketProductViewModelBuilder setProductId(long productId);

    MarketProductViewModelBuilder setImageUrl(String imageUrl);

    MarketProductViewModelBuilder setState(MarketItemGridController.ProductState state);
}
