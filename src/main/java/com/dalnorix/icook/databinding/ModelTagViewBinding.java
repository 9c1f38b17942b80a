package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the container plus name and count text; name precedes count, and both share a type.
 */
public final class ModelTagViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  public ModelTagViewBinding(@NonNull LinearLayout container, @NonNull TextView nameText,
      @NonNull TextView countText) {
    this.container = container;
    this.nameText = nameText;
    this.countText = countText;
  }
}
