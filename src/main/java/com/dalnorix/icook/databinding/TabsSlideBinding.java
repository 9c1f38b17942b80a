package com.dalnorix.icook.databinding;

import com.google.android.material.tabs.TabLayout;

/**
 * The root TabLayout is exposed directly as tabLayout.
 */
public final class TabsSlideBinding {
  public final TabLayout tabLayout;

  public TabsSlideBinding(TabLayout rootView) {
    this.tabLayout = rootView;
  }

}
