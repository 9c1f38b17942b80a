package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class LayoutShoppingListIngredientAdderSpinnerBottomSheetBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The root comes first, then the divider, list and title. The root is stored as rootLayout, not
   * rootView as in the other sheet bindings.
   */
  public LayoutShoppingListIngredientAdderSpinnerBottomSheetBinding(
      @NonNull LinearLayout rootLayout, @NonNull View dividerView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
