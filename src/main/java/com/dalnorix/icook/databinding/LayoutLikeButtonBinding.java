/*
 * Binds layout_like_button: a LinearLayout root with a Lottie animation view and an IconTextView.
 * bind finds the animation view under animation_like_btn and the icon under text_like, and throws
 * a NullPointerException naming the first id it could not find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutLikeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationLikeBtn;

  /**
   * Filled from the child with id text_like, so the field name and the id differ.
   */
  @NonNull
  public final IconTextView likeIcon;

  /**
   * Parameters are not in field order: the animation view comes first and the root second. A swap
   * of those two would not compile because the types differ, but direct callers must follow this
   * order.
   */
  public LayoutLikeButtonBinding(@NonNull LottieAnimationView animationLikeBtn, @NonNull LinearLayout rootView, @NonNull IconTextView likeIcon) {
    this.rootView = rootView;
    this.animationLikeBtn = animationLikeBtn;
    this.likeIcon = likeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_like_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.animation_like_btn;
      // A failed lookup leaves its id in id, so with animation_like_btn missing the message ends
      // in id/animation_like_btn.
      LottieAnimationView animationLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (animationLikeBtn == null) {
        break missingId;
      }

      id = R.id.text_like;
      IconTextView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the animation view before the root.
      return new LayoutLikeButtonBinding(animationLikeBtn, (LinearLayout) rootView, likeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
