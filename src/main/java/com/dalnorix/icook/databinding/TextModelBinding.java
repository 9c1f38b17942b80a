package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Keeps two text views, and no root view is stored.
 */
public final class TextModelBinding {
  public final TextView firstText;

  public final TextView secondText;

  public TextModelBinding(TextView firstText, TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
