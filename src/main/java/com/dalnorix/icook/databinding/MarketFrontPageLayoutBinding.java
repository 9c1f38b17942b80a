package com.dalnorix.icook.databinding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class MarketFrontPageLayoutBinding {
  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Once a ViewStub is inflated it leaves the hierarchy, so this field then no longer points at
   * anything shown.
   */
  public final ViewStub emptyStub;

  public MarketFrontPageLayoutBinding(ConstraintLayout root, EpoxyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, ViewStub emptyStub) {
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyStub = emptyStub;
  }
}
