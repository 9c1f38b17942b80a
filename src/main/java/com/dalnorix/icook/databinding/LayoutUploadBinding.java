package com.dalnorix.icook.databinding;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;

public final class LayoutUploadBinding {
  public final TextView label;

  public final EditText editText;

  public final CustomDraweeView firstImage;

  public final CustomDraweeView secondImage;

  /**
   * The two image parameters share a type; argument order alone decides which view becomes
   * firstImage and which secondImage, unchecked by the compiler.
   */
  public LayoutUploadBinding(ScrollView root, TextView label, EditText editText,
      CustomDraweeView firstImage, CustomDraweeView secondImage) {
    this.label = label;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
