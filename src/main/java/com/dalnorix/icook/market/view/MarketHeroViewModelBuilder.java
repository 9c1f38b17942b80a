/*
 * Declares chained setters for a market hero: a title and a raw List of items.
 */
package com.dalnorix.icook.market.view;

import java.util.List;

public interface MarketHeroViewModelBuilder {
    MarketHeroViewModelBuilder setTitle(CharSequence title);

    MarketHeroViewModelBuilder setItems(List items);
}
