package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutLikeUserListBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The first two arguments are both LinearLayout. The second becomes rootLayout, so passing them
   * swapped compiles and exposes the wrong layout.
   */
  public LayoutLikeUserListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.swipeRefresh = swipeRefresh;
  }
}
