package com.dalnorix.icook.databinding;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public final class MarketHeroLayoutBinding {
  public final AutoScrollViewPager heroPager;

  /**
   * Single-view binding around the hero pager; the reference is fixed after construction.
   */
  public MarketHeroLayoutBinding(AutoScrollViewPager heroPager) {
    this.heroPager = heroPager;
  }
}
