/*
 * Declares chained setters for a product count view: an int count, a title and a unit.
 */
package com.dalnorix.icook.market.view;

public interface MarketProductCountViewModelBuilder {
    MarketProductCountViewModelBuilder setCount(int count);

    MarketProductCountViewModelBuilder setTitle(CharSequence title);

    MarketProductCountViewModelBuilder setUnit(CharSequence unit);
}
