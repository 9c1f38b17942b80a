package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required answer text; the reference is final.
 */
public final class ModelVipLandingFqaAnswerBinding {
  @NonNull
  public final TextView answerText;

  public ModelVipLandingFqaAnswerBinding(@NonNull TextView answerText) {
    this.answerText = answerText;
  }
}
