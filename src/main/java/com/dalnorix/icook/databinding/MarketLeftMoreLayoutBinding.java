package com.dalnorix.icook.databinding;

import com.dalnorix.icook.market.view.MarketLeftMoreView;

public final class MarketLeftMoreLayoutBinding {
  public final MarketLeftMoreView moreView;

  /**
   * Holds only the more view; the reference is fixed after construction.
   */
  public MarketLeftMoreLayoutBinding(MarketLeftMoreView moreView) {
    this.moreView = moreView;
  }
}
