package com.dalnorix.icook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps both dividers and the author layout; left comes before right, and both are plain View.
 */
public final class SearchAuthorBarBinding {
  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final ConstraintLayout authorLayout;

  public SearchAuthorBarBinding(@NonNull View leftDivider, @NonNull View rightDivider,
      @NonNull ConstraintLayout authorLayout) {
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.authorLayout = authorLayout;
  }
}
