package com.dalnorix.icook.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutTabUserBinding {
  public final RecyclerView recyclerView;

  /**
   * The field is final, so this RecyclerView reference is fixed for the binding's lifetime.
   */
  public LayoutTabUserBinding(CoordinatorLayout root, RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
