package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the card, icon, divider and title of one keyword group header; constructor order matches
 * the fields.
 */
public final class SearchKeywordGroupHeaderBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomDraweeView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  public SearchKeywordGroupHeaderBinding(@NonNull CardView cardView,
      @NonNull CustomDraweeView iconImage, @NonNull View dividerView, @NonNull TextView titleText) {
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }
}
