package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;

public final class MenuUserBinding {
  public final CustomDraweeView avatarImage;

  public final TextView nameText;

  /**
   * Avatar first, name second; the types differ, so a swap fails to compile.
   */
  public MenuUserBinding(CustomDraweeView avatarImage, TextView nameText) {
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }
}
