package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutLikeButtonWithCountBinding {
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final IconTextView likeIcon;

  /**
   * Takes animation, root layout, then icon, the same argument order as LayoutLikeButtonBinding.
   */
  public LayoutLikeButtonWithCountBinding(@NonNull LottieAnimationView likeAnimation,
      @NonNull LinearLayout rootView, @NonNull IconTextView likeIcon) {
    this.likeAnimation = likeAnimation;
    this.likeIcon = likeIcon;
  }
}
