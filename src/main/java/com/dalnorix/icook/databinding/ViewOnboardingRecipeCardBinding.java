package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class ViewOnboardingRecipeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View firstOverlay;

  @NonNull
  public final View secondOverlay;

  @NonNull
  public final TextView textStampSave;

  @NonNull
  public final TextView textStampSkip;

  private ViewOnboardingRecipeCardBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull View firstOverlay, @NonNull View secondOverlay, @NonNull TextView textStampSave, @NonNull TextView textStampSkip) {
    this.rootView = rootView;
    this.card = card;
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.textStampSave = textStampSave;
    this.textStampSkip = textStampSkip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingRecipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingRecipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_recipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingRecipeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      CardView card = (CardView) rootView;

      id = R.id.first_overlay;
      View firstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (firstOverlay == null) {
        break missingId;
      }

      id = R.id.second_overlay;
      View secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = R.id.text_stamp_save;
      TextView textStampSave = ViewBindings.findChildViewById(rootView, id);
      if (textStampSave == null) {
        break missingId;
      }

      id = R.id.text_stamp_skip;
      TextView textStampSkip = ViewBindings.findChildViewById(rootView, id);
      if (textStampSkip == null) {
        break missingId;
      }

      return new ViewOnboardingRecipeCardBinding((CardView) rootView, card, firstOverlay, secondOverlay, textStampSave, textStampSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
