package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps four icons of one type, so arguments must stay in facebookIcon, instagramIcon,
 * twitterIcon, websiteIcon order.
 */
public final class ModelUserPageSocialProfileViewBinding {
  @NonNull
  public final IconTextView facebookIcon;

  @NonNull
  public final IconTextView instagramIcon;

  @NonNull
  public final IconTextView twitterIcon;

  @NonNull
  public final IconTextView websiteIcon;

  public ModelUserPageSocialProfileViewBinding(@NonNull IconTextView facebookIcon,
      @NonNull IconTextView instagramIcon, @NonNull IconTextView twitterIcon,
      @NonNull IconTextView websiteIcon) {
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.twitterIcon = twitterIcon;
    this.websiteIcon = websiteIcon;
  }
}
