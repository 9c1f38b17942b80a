package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required message text; the reference is final.
 */
public final class RecyclerImageEmptyViewGenericBinding {
  @NonNull
  public final TextView messageText;

  public RecyclerImageEmptyViewGenericBinding(@NonNull TextView messageText) {
    this.messageText = messageText;
  }
}
