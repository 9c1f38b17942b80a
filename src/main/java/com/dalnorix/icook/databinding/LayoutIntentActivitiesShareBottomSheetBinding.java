package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class LayoutIntentActivitiesShareBottomSheetBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike most bindings here, the root is stored and exposed as rootView alongside the divider
   * and the list.
   */
  public LayoutIntentActivitiesShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }
}
