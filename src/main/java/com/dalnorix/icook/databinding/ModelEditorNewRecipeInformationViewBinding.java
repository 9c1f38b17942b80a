package com.dalnorix.icook.databinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnorix.icook.views.HtmlTextView;

public final class ModelEditorNewRecipeInformationViewBinding {
  public final TextInputEditText editText;

  public final HtmlTextView descriptionText;

  public final TextInputLayout inputLayout;

  /**
   * Order is edit text, description, input layout, matching the fields; the edit text and input
   * layout arrive as separate arguments.
   */
  public ModelEditorNewRecipeInformationViewBinding(TextInputEditText editText,
      HtmlTextView descriptionText, TextInputLayout inputLayout) {
    this.editText = editText;
    this.descriptionText = descriptionText;
    this.inputLayout = inputLayout;
  }
}
