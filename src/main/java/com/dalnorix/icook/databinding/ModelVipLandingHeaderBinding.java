/*
 * Gives typed access to the root and ten child views of the model_vip_landing_header layout. The
 * inflate overloads inflate that layout, optionally attach it, and pass the root to bind. bind
 * looks up each child by id in declaration order and builds the instance only when all ten are
 * found, so every public field is non-null. A missing id ends in a NullPointerException naming
 * that id. The root must be a VipLandingHeaderView.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.vip.modelview.VipLandingHeaderView;

/**
 * Instances come only from bind through the private constructor, and the references never change
 * after construction.
 */
public final class ModelVipLandingHeaderBinding implements ViewBinding {
  @NonNull
  private final VipLandingHeaderView rootView;

  @NonNull
  public final IconTextView btnClose;

  @NonNull
  public final TextView btnRestore;

  /**
   * Declared as a plain View, so bind accepts any view class under image_background, unlike the
   * typed fields around it.
   */
  @NonNull
  public final View imageBackground;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final CustomDraweeView imageUserAvatar;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout layoutUserAvatar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final TextView textVipHint;

  private ModelVipLandingHeaderBinding(@NonNull VipLandingHeaderView rootView, @NonNull IconTextView btnClose, @NonNull TextView btnRestore, @NonNull View imageBackground, @NonNull CustomDraweeView imageCover, @NonNull CustomDraweeView imageUserAvatar, @NonNull ConstraintLayout layoutToolbar, @NonNull ConstraintLayout layoutUserAvatar, @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView textUsername, @NonNull TextView textVipHint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRestore = btnRestore;
    this.imageBackground = imageBackground;
    this.imageCover = imageCover;
    this.imageUserAvatar = imageUserAvatar;
    this.layoutToolbar = layoutToolbar;
    this.layoutUserAvatar = layoutUserAvatar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textUsername = textUsername;
    this.textVipHint = textVipHint;
  }

  /**
   * Returns the root with its concrete VipLandingHeaderView type.
   */
  @Override
  @NonNull
  public VipLandingHeaderView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps no parent-derived layout params and is not
   * attached.
   */
  @NonNull
  public static ModelVipLandingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at parent.addView.
   */
  @NonNull
  public static ModelVipLandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and the call returns the layout
    // root itself. Adding it to parent is left to the explicit step below.
    View root = inflater.inflate(R.layout.model_vip_landing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in the order of the fields. If rootView is not a VipLandingHeaderView, the
   * cast on the return line throws ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static ModelVipLandingHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result breaks out of this block to the error path below, leaving id set to the first
    // missing child. Later ids are not checked once one is missing.
    missingId: {
      id = R.id.btn_close;
      IconTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.image_background;
      // Any View subclass satisfies this assignment. For the typed fields, a view of the wrong
      // class under the id throws ClassCastException at assignment instead.
      View imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_user_avatar;
      CustomDraweeView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_user_avatar;
      ConstraintLayout layoutUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.text_vip_hint;
      TextView textVipHint = ViewBindings.findChildViewById(rootView, id);
      if (textVipHint == null) {
        break missingId;
      }

      // Reached only when all ten children were found.
      return new ModelVipLandingHeaderBinding((VipLandingHeaderView) rootView, btnClose, btnRestore, imageBackground, imageCover, imageUserAvatar, layoutToolbar, layoutUserAvatar, textSubtitle, textTitle, textUsername, textVipHint);
    }
    // Converts the failing int id to its full resource name for the message, such as one ending in
    // id/btn_restore when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
