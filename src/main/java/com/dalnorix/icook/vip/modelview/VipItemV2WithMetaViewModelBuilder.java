/*
 * Chainable setters for an item row with metadata: a key or Number ids, and a click listener set
 * through either setClickCallback or onItemClick.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipItemV2WithMetaViewModelBuilder {
    VipItemV2WithMetaViewModelBuilder setKey(CharSequence key);

    VipItemV2WithMetaViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipItemV2WithMetaViewModelBuilder id(Number... ids);
    VipItemV2WithMetaViewModelBuilder onItemClick(View.OnClickListener onItemClick);
}
