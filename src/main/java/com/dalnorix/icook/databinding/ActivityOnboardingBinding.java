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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final View progressNotification;

  @NonNull
  public final FrameLayout layoutCompleted;

  public ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView textSkip, @NonNull View progressNotification, @NonNull FrameLayout layoutCompleted) {
    this.rootView = rootView;
    this.textSkip = textSkip;
    this.progressNotification = progressNotification;
    this.layoutCompleted = layoutCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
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

      id = R.id.layout_completed;
      FrameLayout layoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleted == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((LinearLayout) rootView, textSkip, progressNotification, layoutCompleted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
