package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

public final class LayoutRecipeDetailPlanOptionsBinding {
  @NonNull
  public final TextView optionsText;

  @NonNull
  public final IconTextView optionsIcon;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The root is kept as rootView. Text comes before icon in the arguments, the same order as the
   * fields.
   */
  public LayoutRecipeDetailPlanOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionsText, @NonNull IconTextView optionsIcon) {
    this.rootView = rootView;
    this.optionsText = optionsText;
    this.optionsIcon = optionsIcon;
  }
}
