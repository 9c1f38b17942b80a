package com.dalnorix.icook.databinding;

import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class FragmentVipLandingPageBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order: stubView comes before recyclerView here, so callers
   * must follow this signature, not the field list.
   */
  public FragmentVipLandingPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerText, @NonNull ViewStub stubView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView titleText) {
    this.footerText = footerText;
    this.recyclerView = recyclerView;
    this.stubView = stubView;
    this.titleText = titleText;
  }
}
