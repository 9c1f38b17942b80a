package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps likes and count text; both share a type, so likes must come first.
 */
public final class RecyclerEmptyViewLikesBinding {
  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView countText;

  public RecyclerEmptyViewLikesBinding(@NonNull TextView likesText, @NonNull TextView countText) {
    this.likesText = likesText;
    this.countText = countText;
  }
}
