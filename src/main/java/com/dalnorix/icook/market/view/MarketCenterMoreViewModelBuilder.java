/*
 * Declares chained setters for this "more" view: text given as a CharSequence or as an int
 * resource id, plus a click listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

public interface MarketCenterMoreViewModelBuilder {
    MarketCenterMoreViewModelBuilder setTextRes(int textRes);

    MarketCenterMoreViewModelBuilder setClickListener(View.OnClickListener listener);

    MarketCenterMoreViewModelBuilder setText(CharSequence text);
}
