package com.dalnorix.icook.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the empty-state image and text; both are required and never reassigned.
 */
public final class ModelUserPageSectionItemEmptyBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  public ModelUserPageSectionItemEmptyBinding(@NonNull ImageView emptyImage,
      @NonNull TextView emptyText) {
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }
}
