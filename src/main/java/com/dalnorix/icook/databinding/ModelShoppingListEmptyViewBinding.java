package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps message and action text; both are TextView, so swapped arguments still compile.
 */
public final class ModelShoppingListEmptyViewBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  public ModelShoppingListEmptyViewBinding(@NonNull TextView messageText,
      @NonNull TextView actionText) {
    this.messageText = messageText;
    this.actionText = actionText;
  }
}
