/*
 * Chainable setters for an onboarding Sku item row: item id, price as text or a resource id,
 * period, savings percent, description, badge, selected and highlighted flags, key and click
 * callback.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipOnBoardingSkuItemViewModelBuilder {
    VipOnBoardingSkuItemViewModelBuilder setSelected(boolean selected);

    VipOnBoardingSkuItemViewModelBuilder setItemId(long itemId);

    VipOnBoardingSkuItemViewModelBuilder setPriceRes(int priceRes);

    VipOnBoardingSkuItemViewModelBuilder setPrice(String price);

    VipOnBoardingSkuItemViewModelBuilder setPeriod(String period);

    VipOnBoardingSkuItemViewModelBuilder setKey(CharSequence key);

    /**
     * Only the savings percent is boxed, as a Float that may be null, while selected, highlighted
     * and the item id use primitive types.
     */
    VipOnBoardingSkuItemViewModelBuilder setSavingsPercent(Float savingsPercent);

    VipOnBoardingSkuItemViewModelBuilder setDescription(String description);

    VipOnBoardingSkuItemViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipOnBoardingSkuItemViewModelBuilder setBadge(String badge);

    VipOnBoardingSkuItemViewModelBuilder setHighlighted(boolean highlighted);
}
