/*
 * Binds the recipe onboarding layout to typed references: a card stack view, text views for labels
 * and actions, a progress bar and an error container. The inflate methods inflate
 * R.layout.fragment_onboarding_recipe and pass the root to bind. bind looks up nine children in
 * order and builds the holder only when all are present. Otherwise it throws naming the first
 * missing ID. Because all nine are required, the loading, error and card views always exist
 * together in one tree. Callers typically toggle their visibility rather than look them up again.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.onboarding.view.OnboardingCardStackView;

public final class FragmentOnboardingRecipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own OnboardingCardStackView. The element under card_stack must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final OnboardingCardStackView cardStack;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView buttonDone;

  @NonNull
  public final TextView buttonSkip;

  @NonNull
  public final TextView buttonSave;

  /**
   * Bound separately from layoutError. A retry action inside the error container and the container
   * itself are two independent references.
   */
  @NonNull
  public final TextView textRetry;

  @NonNull
  public final TextView textSavedCount;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout container. Only the container is held; whatever it contains is not bound here
   * except through other fields with their own IDs.
   */
  @NonNull
  public final FrameLayout layoutError;

  /**
   * Parameters follow the lookup order in bind. Adding or removing a view requires changing the
   * fields, this signature and the final call in bind together.
   */
  public FragmentOnboardingRecipeBinding(@NonNull LinearLayout rootView, @NonNull OnboardingCardStackView cardStack, @NonNull TextView textSubtitle, @NonNull TextView buttonDone, @NonNull TextView buttonSkip, @NonNull TextView buttonSave, @NonNull TextView textRetry, @NonNull TextView textSavedCount, @NonNull ProgressBar progressBar, @NonNull FrameLayout layoutError) {
    this.rootView = rootView;
    this.cardStack = cardStack;
    this.textSubtitle = textSubtitle;
    this.buttonDone = buttonDone;
    this.buttonSkip = buttonSkip;
    this.buttonSave = buttonSave;
    this.textRetry = textRetry;
    this.textSavedCount = textSavedCount;
    this.progressBar = progressBar;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind
    // searches. When attachToParent is true, addView attaches it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRecipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups run in sequence, each first setting id. If button_save is missing, the first
    // four views are found, the block exits, and text_retry, text_saved_count, progress_bar and
    // layout_error are not checked.
    missingId: {
      id = R.id.card_stack;
      OnboardingCardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.button_done;
      TextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_skip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.text_retry;
      TextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      id = R.id.text_saved_count;
      TextView textSavedCount = ViewBindings.findChildViewById(rootView, id);
      if (textSavedCount == null) {
        break missingId;
      }

      // The generic lookup is cast to ProgressBar on assignment. A different class under
      // progress_bar throws ClassCastException instead of being reported missing.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. The root must be a LinearLayout, or this cast
      // fails.
      return new FragmentOnboardingRecipeBinding((LinearLayout) rootView, cardStack, textSubtitle, buttonDone, buttonSkip, buttonSave, textRetry, textSavedCount, progressBar, layoutError);
    }
    // Converts the first failing numeric ID into its resource name so that the exception message
    // identifies the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
