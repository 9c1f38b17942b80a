/*
 * Gives typed access to a tutorial dialog layout: a ViewPager2 for the pages, two dot TextViews
 * inside a dots container, and next and done buttons. inflate builds the tree detached, adds it to
 * the parent only when asked, and passes it to bind. bind requires all six children and checks
 * them in declaration order. It throws with the resource name of the first one missing, so a
 * returned binding never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dalnorix.icook.R;

public final class FragmentDialogPlanTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnNextPage;

  @NonNull
  public final TextView dotFirstPage;

  @NonNull
  public final TextView dotSecondPage;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final ViewPager2 pager;

  private FragmentDialogPlanTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDone, @NonNull TextView btnNextPage, @NonNull TextView dotFirstPage,
      @NonNull TextView dotSecondPage, @NonNull LinearLayout dotsContainer,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnNextPage = btnNextPage;
    this.dotFirstPage = dotFirstPage;
    this.dotSecondPage = dotSecondPage;
    this.dotsContainer = dotsContainer;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlanTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlanTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_plan_tutorial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlanTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after this block can report which view was absent.
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_next_page;
      TextView btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.dot_first_page;
      TextView dotFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (dotFirstPage == null) {
        break missingId;
      }

      id = R.id.dot_second_page;
      TextView dotSecondPage = ViewBindings.findChildViewById(rootView, id);
      if (dotSecondPage == null) {
        break missingId;
      }

      id = R.id.dots_container;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      // ViewPager2 is checked last; a layout missing only the pager still passes the five earlier
      // lookups before failing here.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casts the root, so a root other than ConstraintLayout throws ClassCastException.
      return new FragmentDialogPlanTutorialBinding((ConstraintLayout) rootView, btnDone,
          btnNextPage, dotFirstPage, dotSecondPage, dotsContainer, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
