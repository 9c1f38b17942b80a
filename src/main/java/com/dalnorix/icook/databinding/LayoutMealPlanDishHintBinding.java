package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class LayoutMealPlanDishHintBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Both leading arguments are LinearLayout, and the second one, not the first, becomes
   * rootLayout.
   */
  public LayoutMealPlanDishHintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull EpoxyRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
