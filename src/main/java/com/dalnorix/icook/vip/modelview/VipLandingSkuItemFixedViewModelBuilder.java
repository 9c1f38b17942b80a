/*
 * Chainable setters for a fixed Sku item row: item id, price as text or a resource id, period,
 * savings percent, description, badge, selected and highlighted flags, key and click callback.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipLandingSkuItemFixedViewModelBuilder {
    VipLandingSkuItemFixedViewModelBuilder setSelected(boolean selected);

    VipLandingSkuItemFixedViewModelBuilder setItemId(long itemId);

    VipLandingSkuItemFixedViewModelBuilder setPriceRes(int priceRes);

    VipLandingSkuItemFixedViewModelBuilder setPrice(String price);

    VipLandingSkuItemFixedViewModelBuilder setPeriod(String period);

    VipLandingSkuItemFixedViewModelBuilder setKey(CharSequence key);

    /**
     * Savings percent is a boxed Float and can be passed as null, unlike the plain boolean
     * selected and highlighted flags.
     */
    VipLandingSkuItemFixedViewModelBuilder setSavingsPercent(Float savingsPercent);

    VipLandingSkuItemFixedViewModelBuilder setDescription(String description);

    VipLandingSkuItemFixedViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipLandingSkuItemFixedViewModelBuilder setBadge(String badge);

    VipLandingSkuItemFixedViewModelBuilder setHighlighted(boolean highlighted);
}
