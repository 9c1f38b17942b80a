package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.CustomDraweeView;

public final class LayoutUserProfileAvatarBinding {
  public final CustomDraweeView avatarImage;

  /**
   * The avatar view is passed in directly and is the only reference this binding holds.
   */
  public LayoutUserProfileAvatarBinding(CustomDraweeView avatarImage) {
    this.avatarImage = avatarImage;
  }
}
