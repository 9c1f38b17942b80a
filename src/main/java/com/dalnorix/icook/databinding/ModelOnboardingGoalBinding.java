/*
 * Binds the model_onboarding_goal layout, rooted in an OnboardingGoalView, to an icon
 * CustomDraweeView and two TextViews for title and description. bind, called by inflate or
 * directly, looks up image_icon, text_description and text_title in that order. It builds the
 * binding only when all three exist.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.onboarding.modelview.OnboardingGoalView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelOnboardingGoalBinding implements ViewBinding {
  @NonNull
  private final OnboardingGoalView rootView;

  @NonNull
  public final CustomDraweeView imageIcon;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only path, so no field is left unset.
   */
  private ModelOnboardingGoalBinding(@NonNull OnboardingGoalView rootView, @NonNull CustomDraweeView imageIcon, @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public OnboardingGoalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOnboardingGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOnboardingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the OnboardingGoalView root rather than parent.
    View root = inflater.inflate(R.layout.model_onboarding_goal, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOnboardingGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_icon;
      CustomDraweeView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // Example: with image_icon found and text_description absent, id is left at
      // text_description, text_title is skipped, and the message names text_description.
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelOnboardingGoalBinding((OnboardingGoalView) rootView, imageIcon, textDescription, textTitle);
    }
    // Turns the failed id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
