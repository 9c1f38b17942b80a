package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class FragmentVipNewUserPromoLandingBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * footerText and titleText are both TextView, so swapping them still compiles and binds the
   * wrong view.
   */
  public FragmentVipNewUserPromoLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerText, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.footerText = footerText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
