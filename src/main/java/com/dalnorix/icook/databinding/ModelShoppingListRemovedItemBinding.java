package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListRemovedItemBinding {
  @NonNull
  public final IconTextView restoreIcon;

  @NonNull
  public final IconTextView deleteIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView quantityText;

  /**
   * Arguments come name, quantity, restore, delete, unlike the field order; the pairs share types,
   * so a swap still compiles.
   */
  public ModelShoppingListRemovedItemBinding(@NonNull TextView nameText,
      @NonNull TextView quantityText, @NonNull IconTextView restoreIcon,
      @NonNull IconTextView deleteIcon) {
    this.restoreIcon = restoreIcon;
    this.deleteIcon = deleteIcon;
    this.nameText = nameText;
    this.quantityText = quantityText;
  }
}
