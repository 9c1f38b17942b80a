package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Keeps list, progress indicator and refresh layout; the constructor takes the refresh layout
 * before the progress indicator, unlike the fields.
 */
public final class ProductListFragmentBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public ProductListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.refreshLayout = refreshLayout;
  }
}
