/*
 * Binds layout_user_profile_avatar, whose root is itself the CustomDraweeView avatar, so no child
 * lookup is needed.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;

public final class LayoutUserProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final CustomDraweeView rootView;

  /**
   * Same object as rootView: the layout consists of the avatar view alone.
   */
  @NonNull
  public final CustomDraweeView imgAvatar;

  public LayoutUserProfileAvatarBinding(@NonNull CustomDraweeView rootView, @NonNull CustomDraweeView imgAvatar) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
  }

  @Override
  @NonNull
  public CustomDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens afterwards through addView when
    // requested.
    View root = inflater.inflate(R.layout.layout_user_profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Skips the ID search and casts the root twice, so both fields reference one view. A root of
   * another type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutUserProfileAvatarBinding bind(@NonNull View rootView) {
    CustomDraweeView imgAvatar = (CustomDraweeView) rootView;
    return new LayoutUserProfileAvatarBinding((CustomDraweeView) rootView, imgAvatar);
  }
}
