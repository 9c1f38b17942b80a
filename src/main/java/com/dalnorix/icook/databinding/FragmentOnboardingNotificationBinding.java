/*
 * Binds the notification onboarding layout to typed references for its title, subtitle,
 * illustration, benefits container and two action views. Either inflate method inflates
 * R.layout.fragment_onboarding_notification and passes the root to bind. bind looks up the six
 * children in order and builds the holder only if each one exists. Otherwise it throws with the
 * name of the first missing ID. The fields are final and non-null once built, so callers can use
 * them directly as long as the view tree is alive.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  /**
   * A SimpleDraweeView from the imported com.facebook.drawee package. The layout must declare this
   * class, or a subclass, under image_illustration for the cast in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView imageIllustration;

  /**
   * A LinearLayout nested inside the root LinearLayout. Only the container is bound; any views
   * inside it are not held by this class.
   */
  @NonNull
  public final LinearLayout layoutBenefits;

  /**
   * A MaterialButton, unlike buttonLater, which is bound as a TextView. The two fields differ in
   * type because the cast for each follows its declared field type.
   */
  @NonNull
  public final MaterialButton buttonAllow;

  @NonNull
  public final TextView buttonLater;

  /**
   * Stores whatever views are passed. Only bind guarantees that they exist under the root and are
   * of the declared types.
   */
  public FragmentOnboardingNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull SimpleDraweeView imageIllustration, @NonNull LinearLayout layoutBenefits, @NonNull MaterialButton buttonAllow, @NonNull TextView buttonLater) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.imageIllustration = imageIllustration;
    this.layoutBenefits = layoutBenefits;
    this.buttonAllow = buttonAllow;
    this.buttonLater = buttonLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the result equal to the layout root that bind needs. A non-null
    // parent still shapes layout params, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_onboarding_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id equal to the failing ID. For
    // example, if image_illustration is absent, the title and subtitle are found, and the last
    // three lookups are skipped.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.image_illustration;
      SimpleDraweeView imageIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imageIllustration == null) {
        break missingId;
      }

      id = R.id.layout_benefits;
      // Searches under the root for layout_benefits and casts the result to LinearLayout. A
      // different container class under that ID throws ClassCastException.
      LinearLayout layoutBenefits = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefits == null) {
        break missingId;
      }

      id = R.id.button_allow;
      MaterialButton buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.button_later;
      TextView buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      // Reached only when all six views are non-null. The root is cast to LinearLayout, which
      // throws if the layout's top element has another type.
      return new FragmentOnboardingNotificationBinding((LinearLayout) rootView, textTitle, textSubtitle, imageIllustration, layoutBenefits, buttonAllow, buttonLater);
    }
    // getResourceName gives the entry name of the missing ID, so the exception identifies which
    // layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
