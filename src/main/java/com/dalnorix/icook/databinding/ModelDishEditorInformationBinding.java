package com.dalnorix.icook.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelDishEditorInformationBinding {
  public final TextInputEditText editText;

  public final ConstraintLayout contentLayout;

  public final TextInputLayout inputLayout;

  /**
   * Each parameter has a distinct type, so misordered arguments fail to compile instead of binding
   * the wrong view.
   */
  public ModelDishEditorInformationBinding(TextInputEditText editText,
      ConstraintLayout contentLayout, TextInputLayout inputLayout) {
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.inputLayout = inputLayout;
  }
}
