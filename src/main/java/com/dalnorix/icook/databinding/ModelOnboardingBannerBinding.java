/*
 * Holds typed references to the five TextViews of the model_onboarding_banner layout, rooted in an
 * OnboardingBannerView. inflate builds the layout and calls bind, which looks up each TextView in
 * order. bind either returns a fully populated binding or throws a NullPointerException naming the
 * first ID it could not find.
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
import com.dalnorix.icook.recipelist.modelview.OnboardingBannerView;

public final class ModelOnboardingBannerBinding implements ViewBinding {
  @NonNull
  private final OnboardingBannerView rootView;

  @NonNull
  public final TextView textStepGoal;

  @NonNull
  public final TextView textStepNotification;

  @NonNull
  public final TextView textStepRecipe;

  @NonNull
  public final TextView textStepTag;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; every instance comes from bind after all five lookups succeed.
   */
  private ModelOnboardingBannerBinding(@NonNull OnboardingBannerView rootView, @NonNull TextView textStepGoal, @NonNull TextView textStepNotification, @NonNull TextView textStepRecipe, @NonNull TextView textStepTag, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textStepGoal = textStepGoal;
    this.textStepNotification = textStepNotification;
    this.textStepRecipe = textStepRecipe;
    this.textStepTag = textStepTag;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public OnboardingBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOnboardingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot apply parent layout params, and the caller must attach
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOnboardingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may only be true when parent is non-null, since the view is attached by
    // addView on it.
    View root = inflater.inflate(R.layout.model_onboarding_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOnboardingBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is assigned just before each lookup, the error path after this block always knows
    // which lookup failed.
    missingId: {
      id = R.id.text_step_goal;
      TextView textStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (textStepGoal == null) {
        break missingId;
      }

      id = R.id.text_step_notification;
      TextView textStepNotification = ViewBindings.findChildViewById(rootView, id);
      if (textStepNotification == null) {
        break missingId;
      }

      id = R.id.text_step_recipe;
      TextView textStepRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textStepRecipe == null) {
        break missingId;
      }

      id = R.id.text_step_tag;
      TextView textStepTag = ViewBindings.findChildViewById(rootView, id);
      if (textStepTag == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five views are non-null; the root cast can still throw
      // ClassCastException.
      return new ModelOnboardingBannerBinding((OnboardingBannerView) rootView, textStepGoal, textStepNotification, textStepRecipe, textStepTag, textTitle);
    }
    // If text_step_goal were absent, the very first lookup breaks out and id is
    // R.id.text_step_goal here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
