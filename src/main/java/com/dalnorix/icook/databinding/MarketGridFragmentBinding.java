package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class MarketGridFragmentBinding {
  public final CircularProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Constructor order (recycler, refresh, progress) differs from field order; callers must follow
   * the parameter list, not the declarations.
   */
  public MarketGridFragmentBinding(RelativeLayout root, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, CircularProgressIndicator progressIndicator) {
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
