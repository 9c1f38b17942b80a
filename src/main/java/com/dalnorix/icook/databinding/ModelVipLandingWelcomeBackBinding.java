/*
 * Gives typed access to the parts of the model_vip_landing_welcome_back layout under a
 * VipLandingWelcomeBackView root: a purchase button, a level label, a nested ConstraintLayout and
 * two texts. inflate creates the tree and calls bind, which finds btn_purchase_again,
 * image_vip_level1, layout_welcome_back, text_welcome_back and text_welcome_back_description in
 * that order and casts the root. The first missing ID stops bind with an exception naming it.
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
import com.dalnorix.icook.vip.modelview.VipLandingWelcomeBackView;

public final class ModelVipLandingWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final VipLandingWelcomeBackView rootView;

  /**
   * TextView found under btn_purchase_again.
   */
  @NonNull
  public final TextView btnPurchaseAgain;

  /**
   * Typed TextView; the cast in bind fails if the view under image_vip_level1 is not a TextView.
   */
  @NonNull
  public final TextView imageVipLevel1;

  /**
   * ConstraintLayout found under layout_welcome_back; a child, not the root.
   */
  @NonNull
  public final ConstraintLayout layoutWelcomeBack;

  /**
   * TextView found under text_welcome_back.
   */
  @NonNull
  public final TextView textWelcomeBack;

  /**
   * TextView found under text_welcome_back_description.
   */
  @NonNull
  public final TextView textWelcomeBackDescription;

  /**
   * Four of the parameters are TextView, so only their order keeps each in its own field;
   * reordering compiles but crosses them.
   */
  private ModelVipLandingWelcomeBackBinding(@NonNull VipLandingWelcomeBackView rootView, @NonNull TextView btnPurchaseAgain, @NonNull TextView imageVipLevel1, @NonNull ConstraintLayout layoutWelcomeBack, @NonNull TextView textWelcomeBack, @NonNull TextView textWelcomeBackDescription) {
    this.rootView = rootView;
    this.btnPurchaseAgain = btnPurchaseAgain;
    this.imageVipLevel1 = imageVipLevel1;
    this.layoutWelcomeBack = layoutWelcomeBack;
    this.textWelcomeBack = textWelcomeBack;
    this.textWelcomeBackDescription = textWelcomeBackDescription;
  }

  @Override
  @NonNull
  public VipLandingWelcomeBackView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipLandingWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipLandingWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_landing_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipLandingWelcomeBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Five lookups run in declaration order; with several missing, the earliest is reported.
      id = R.id.btn_purchase_again;
      TextView btnPurchaseAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseAgain == null) {
        break missingId;
      }

      id = R.id.image_vip_level1;
      TextView imageVipLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (imageVipLevel1 == null) {
        break missingId;
      }

      id = R.id.layout_welcome_back;
      ConstraintLayout layoutWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcomeBack == null) {
        break missingId;
      }

      id = R.id.text_welcome_back;
      TextView textWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeBack == null) {
        break missingId;
      }

      // Last check; this ID is named only when the four before it were all found.
      id = R.id.text_welcome_back_description;
      TextView textWelcomeBackDescription = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeBackDescription == null) {
        break missingId;
      }

      return new ModelVipLandingWelcomeBackBinding((VipLandingWelcomeBackView) rootView, btnPurchaseAgain, imageVipLevel1, layoutWelcomeBack, textWelcomeBack, textWelcomeBackDescription);
    }
    // id holds the ID set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
