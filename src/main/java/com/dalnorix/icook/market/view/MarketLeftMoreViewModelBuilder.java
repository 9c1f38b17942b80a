/*
 * Declares chained setters for this "more" view: an int icon resource, a title and a click
 * listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

public interface MarketLeftMoreViewModelBuilder {
    MarketLeftMoreViewModelBuilder setIconRes(int iconRes);

    MarketLeftMoreViewModelBuilder setClickListener(View.OnClickListener listener);

    MarketLeftMoreViewModelBuilder setTitle(CharSequence title);
}
