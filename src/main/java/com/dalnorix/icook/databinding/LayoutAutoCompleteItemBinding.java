package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Holds an icon, a label and the item view. All three are final and fixed at construction.
 */
public final class LayoutAutoCompleteItemBinding {
  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View itemView;

  public LayoutAutoCompleteItemBinding(@NonNull IconTextView iconText,
      @NonNull TextView labelText, @NonNull View itemView) {
    this.iconText = iconText;
    this.labelText = labelText;
    this.itemView = itemView;
  }
}
