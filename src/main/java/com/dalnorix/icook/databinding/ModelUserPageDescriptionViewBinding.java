package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.ExpandableTextView;

/**
 * Keeps the title and the description; the description is typed as ExpandableTextView, not a plain
 * TextView.
 */
public final class ModelUserPageDescriptionViewBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandableTextView descriptionText;

  public ModelUserPageDescriptionViewBinding(@NonNull TextView titleText,
      @NonNull ExpandableTextView descriptionText) {
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
