package com.dalnorix.icook.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the title text and the search input field; both are required.
 */
public final class ModelUserPageSearchBarBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  public ModelUserPageSearchBarBinding(@NonNull TextView titleText,
      @NonNull EditText searchInput) {
    this.titleText = titleText;
    this.searchInput = searchInput;
  }
}
