/*
 * Gives typed access to one tutorial page layout: an ImageView plus title and description
 * TextViews under a ConstraintLayout root. inflate builds the page detached and passes it to bind.
 * bind looks up the image, description and title in that order and throws a NullPointerException
 * naming the first absent id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class FragmentDialogPlanTutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTutorial;

  @NonNull
  public final TextView textTutorialDescription;

  @NonNull
  public final TextView textTutorialTitle;

  private FragmentDialogPlanTutorialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTutorial, @NonNull TextView textTutorialDescription,
      @NonNull TextView textTutorialTitle) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
    this.textTutorialDescription = textTutorialDescription;
    this.textTutorialTitle = textTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlanTutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlanTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply without attaching; addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_plan_tutorial_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlanTutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits only through the return or a break, and a break leaves id set to the missing
    // view.
    missingId: {
      id = R.id.img_tutorial;
      ImageView imgTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorial == null) {
        break missingId;
      }

      id = R.id.text_tutorial_description;
      TextView textTutorialDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialDescription == null) {
        break missingId;
      }

      id = R.id.text_tutorial_title;
      TextView textTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentDialogPlanTutorialItemBinding((ConstraintLayout) rootView, imgTutorial,
          textTutorialDescription, textTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
