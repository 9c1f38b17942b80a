/*
 * Binds the onboarding layout, whose FrameLayout root holds a skip link, four step indicators, a
 * progress view, a fragment container and a completion overlay with a Lottie animation. Inflation
 * and binding follow one path: inflate builds the tree without attaching, optionally adds it to a
 * parent, and passes the root to bind. bind resolves nine child IDs in order and only then calls
 * the private constructor, so an instance exists only when every view was found. The first absent
 * ID aborts with a NullPointerException.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnorix.icook.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView and gives public access to the root; bind
   * passes the one cast view for both.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView textSkip;

  /**
   * Typed as plain View, like the step fields, so callers get only View methods here unless they
   * cast.
   */
  @NonNull
  public final View progressNotification;

  @NonNull
  public final View stepGoal;

  @NonNull
  public final View stepTag;

  @NonNull
  public final View stepRecipe;

  @NonNull
  public final View stepNotification;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout layoutCompleted;

  @NonNull
  public final LottieAnimationView completedAnimation;

  /**
   * Private, so bind is the only way to obtain an instance, and every stored view was located
   * first.
   */
  private ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull TextView textSkip, @NonNull View progressNotification, @NonNull View stepGoal, @NonNull View stepTag, @NonNull View stepRecipe, @NonNull View stepNotification, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout layoutCompleted, @NonNull LottieAnimationView completedAnimation) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textSkip = textSkip;
    this.progressNotification = progressNotification;
    this.stepGoal = stepGoal;
    this.stepTag = stepTag;
    this.stepRecipe = stepRecipe;
    this.stepNotification = stepNotification;
    this.fragmentContainer = fragmentContainer;
    this.layoutCompleted = layoutCompleted;
    this.completedAnimation = completedAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so breaking out leaves id as the first missing
    // ID among text_skip through completed_animation; views after it are not searched.
    missingId: {
      id = R.id.text_skip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.progress_notification;
      View progressNotification = ViewBindings.findChildViewById(rootView, id);
      if (progressNotification == null) {
        break missingId;
      }

      id = R.id.step_goal;
      View stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.step_tag;
      View stepTag = ViewBindings.findChildViewById(rootView, id);
      if (stepTag == null) {
        break missingId;
      }

      id = R.id.step_recipe;
      View stepRecipe = ViewBindings.findChildViewById(rootView, id);
      if (stepRecipe == null) {
        break missingId;
      }

      id = R.id.step_notification;
      View stepNotification = ViewBindings.findChildViewById(rootView, id);
      if (stepNotification == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_completed;
      FrameLayout layoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleted == null) {
        break missingId;
      }

      id = R.id.completed_animation;
      LottieAnimationView completedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (completedAnimation == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ActivityOnboardingBinding((FrameLayout) rootView, rootLayout, textSkip, progressNotification, stepGoal, stepTag, stepRecipe, stepNotification, fragmentContainer, layoutCompleted, completedAnimation);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
