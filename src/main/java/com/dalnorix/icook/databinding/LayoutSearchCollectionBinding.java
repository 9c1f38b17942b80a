package com.dalnorix.icook.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnorix.icook.views.IconTextView;

public final class LayoutSearchCollectionBinding {
  @NonNull
  public final FrameLayout clearFrame;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final IconTextView searchIcon;

  /**
   * Arguments run icon, edit text, then clear frame, the reverse of field declaration order, so
   * callers must follow the signature rather than the fields.
   */
  public LayoutSearchCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView searchIcon, @NonNull EditText searchEdit,
      @NonNull FrameLayout clearFrame) {
    this.clearFrame = clearFrame;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }
}
