package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required hint text; the reference is final.
 */
public final class ModelUserPageFeaturedRecipesHintBinding {
  @NonNull
  public final TextView hintText;

  public ModelUserPageFeaturedRecipesHintBinding(@NonNull TextView hintText) {
    this.hintText = hintText;
  }
}
