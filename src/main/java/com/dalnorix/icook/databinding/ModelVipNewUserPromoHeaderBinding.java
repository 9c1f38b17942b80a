/*
 * Gives typed access to the root and ten child views of the model_vip_new_user_promo_header
 * layout. inflate creates the root, optionally attaches it, and hands it to bind. bind finds each
 * child by id in field order and builds the instance only when all ten are present. A missing
 * child ends in a NullPointerException with its resource name, and a root that is not a
 * VipNewUserPromoHeaderView fails at the cast.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.vip.modelview.VipNewUserPromoHeaderView;

/**
 * Created only by bind; every field is final and set once.
 */
public final class ModelVipNewUserPromoHeaderBinding implements ViewBinding {
  @NonNull
  private final VipNewUserPromoHeaderView rootView;

  @NonNull
  public final IconTextView btnClose;

  @NonNull
  public final TextView btnRestore;

  /**
   * Typed as CustomDraweeView, whereas ModelVipLandingHeaderBinding takes image_background as a
   * plain View. Here a view of another class under that id throws ClassCastException during bind.
   */
  @NonNull
  public final CustomDraweeView imageBackground;

  @NonNull
  public final CustomDraweeView imageForeground;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ModelVipNewUserPromoHeaderBinding(@NonNull VipNewUserPromoHeaderView rootView, @NonNull IconTextView btnClose, @NonNull TextView btnRestore, @NonNull CustomDraweeView imageBackground, @NonNull CustomDraweeView imageForeground, @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutToolbar, @NonNull TextView textBadge, @NonNull TextView textCountdown, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRestore = btnRestore;
    this.imageBackground = imageBackground;
    this.imageForeground = imageForeground;
    this.layoutContent = layoutContent;
    this.layoutToolbar = layoutToolbar;
    this.textBadge = textBadge;
    this.textCountdown = textCountdown;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root as VipNewUserPromoHeaderView so callers need no cast.
   */
  @Override
  @NonNull
  public VipNewUserPromoHeaderView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached and has no parent layout
   * params.
   */
  @NonNull
  public static ModelVipNewUserPromoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ModelVipNewUserPromoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false keeps the return value as the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.model_vip_new_user_promo_header, parent, false);
    // Attachment happens before bind, so a missing child throws only after the root has been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root inflated elsewhere, as long as it is a VipNewUserPromoHeaderView and contains
   * all ten ids.
   */
  @NonNull
  public static ModelVipNewUserPromoHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id left at that child's id. Only one missing id is
    // reported, even when several are absent.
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
      CustomDraweeView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_foreground;
      CustomDraweeView imageForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageForeground == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.text_badge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.text_countdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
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

      // Reached only after all ten lookups returned non-null views.
      return new ModelVipNewUserPromoHeaderBinding((VipNewUserPromoHeaderView) rootView, btnClose, btnRestore, imageBackground, imageForeground, layoutContent, layoutToolbar, textBadge, textCountdown, textSubtitle, textTitle);
    }
    // Turns the failing id into its full resource name; an absent text_countdown, for example,
    // produces a message ending in id/text_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
