/*
 * Chainable setters for a flexible Sku item row, with the same settings as the fixed variant: item
 * id, price text or resource, period, savings, description, badge, flags, key and click callback.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipLandingSkuItemFlexibleViewModelBuilder {
    VipLandingSkuItemFlexibleViewModelBuilder setSelected(boolean selected);

    /**
     * setItemId takes a long that is kept apart from the CharSequence key given to setKey; price
     * can be given either as a resource int or as a String.
     */
    VipLandingSkuItemFlexibleViewModelBuilder setItemId(long itemId);

    VipLandingSkuItemFlexibleViewModelBuilder setPriceRes(int priceRes);

    VipLandingSkuItemFlexibleViewModelBuilder setPrice(String price);

    VipLandingSkuItemFlexibleViewModelBuilder setPeriod(String period);

    VipLandingSkuItemFlexibleViewModelBuilder setKey(CharSequence key);

    VipLandingSkuItemFlexibleViewModelBuilder setSavingsPercent(Float savingsPercent);

    VipLandingSkuItemFlexibleViewModelBuilder setDescription(String description);

    VipLandingSkuItemFlexibleViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipLandingSkuItemFlexibleViewModelBuilder setBadge(String badge);

    VipLandingSkuItemFlexibleViewModelBuilder setHighlighted(boolean highlighted);
}
