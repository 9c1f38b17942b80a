package com.dalnorix.icook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class LayoutShareBottomSheetBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same shape as the intent-activities sheet binding but with a ConstraintLayout root, stored as
   * rootView.
   */
  public LayoutShareBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }
}
