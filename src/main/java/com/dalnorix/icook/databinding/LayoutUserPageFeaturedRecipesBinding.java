package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutUserPageFeaturedRecipesBinding {
  public final CircularProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter order matches field order here, unlike MarketGridFragmentBinding, which takes the
   * same three view types with the progress indicator last.
   */
  public LayoutUserPageFeaturedRecipesBinding(LinearLayout root,
      CircularProgressIndicator progressIndicator, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
