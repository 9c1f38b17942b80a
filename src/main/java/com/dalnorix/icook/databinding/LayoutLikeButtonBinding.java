package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutLikeButtonBinding {
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final IconTextView likeIcon;

  /**
   * Argument order is animation, root layout, then icon, so the root sits in the middle, unlike
   * the field order.
   */
  public LayoutLikeButtonBinding(@NonNull LottieAnimationView likeAnimation,
      @NonNull LinearLayout rootView, @NonNull IconTextView likeIcon) {
    this.likeAnimation = likeAnimation;
    this.likeIcon = likeIcon;
  }
}
