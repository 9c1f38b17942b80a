package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the expand icon, question layout and question text; constructor order is icon, layout,
 * text, matching the fields.
 */
public final class ModelVipLandingFqaQuestionBinding {
  @NonNull
  public final IconTextView expandIcon;

  @NonNull
  public final ConstraintLayout questionLayout;

  @NonNull
  public final TextView questionText;

  public ModelVipLandingFqaQuestionBinding(@NonNull IconTextView expandIcon,
      @NonNull ConstraintLayout questionLayout, @NonNull TextView questionText) {
    this.expandIcon = expandIcon;
    this.questionLayout = questionLayout;
    this.questionText = questionText;
  }
}
