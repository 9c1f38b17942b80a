/*
 * Binds layout_list_selection, a RelativeLayout root with cancel, submit, guest-login and
 * create-collections buttons, two dividers, a button bar, a guest hint row, a RecyclerView, a
 * progress indicator and a subtitle. All three inflate overloads meet in the three-argument form,
 * which inflates detached, optionally attaches, and calls bind. bind checks the children one at a
 * time in a fixed order, using explicit casts, and returns a binding only when none is absent.
 * rootView here is a public field as well as getRoot's result.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;
import androidx.annotation.Nullable;

public final class LayoutListSelectionBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * An IconTextView, so the view under create_collections_button must be that class or bind's
   * explicit cast throws ClassCastException.
   */
  @NonNull
  public final IconTextView createCollectionsButton;

  @NonNull
  public final TextView guestLoginButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayout guestHintLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Named progressBar but typed CircularProgressIndicator; bind finds it under progress_bar.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView subtitleText;

  /**
   * cancelButton, guestLoginButton and submitButton share the TextView type, and divider1 and
   * divider2 share View, so swapping same-typed arguments compiles and silently binds the wrong
   * view; the call in bind must keep this exact order.
   */
  public LayoutListSelectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull IconTextView createCollectionsButton, @NonNull TextView guestLoginButton,
      @NonNull TextView submitButton, @NonNull View divider1, @NonNull View divider2,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayout guestHintLayout,
      @NonNull RecyclerView listRecyclerView, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.createCollectionsButton = createCollectionsButton;
    this.guestLoginButton = guestLoginButton;
    this.submitButton = submitButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.buttonLayout = buttonLayout;
    this.guestHintLayout = guestHintLayout;
    this.listRecyclerView = listRecyclerView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }

  @NonNull
  public static LayoutListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The two-argument form never attaches: parent supplies layout params and the root is not
    // added to it.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListSelectionBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the first required child view that is missing.
    int id;
    missingId: {
      // The explicit cast turns a wrong view class into ClassCastException here, before the later
      // children are checked.
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        id = R.id.cancel_button;
        break missingId;
      }

      IconTextView createCollectionsButton =
          (IconTextView) ViewBindings.findChildViewById(rootView, R.id.create_collections_button);
      if (createCollectionsButton == null) {
        id = R.id.create_collections_button;
        break missingId;
      }

      TextView guestLoginButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.guest_login_button);
      if (guestLoginButton == null) {
        id = R.id.guest_login_button;
        break missingId;
      }

      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.submit_button);
      if (submitButton == null) {
        id = R.id.submit_button;
        break missingId;
      }

      // A plain View lookup: a view of any class under divider1 passes.
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        id = R.id.divider1;
        break missingId;
      }

      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        id = R.id.divider2;
        break missingId;
      }

      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.button_layout);
      if (buttonLayout == null) {
        id = R.id.button_layout;
        break missingId;
      }

      LinearLayout guestHintLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.guest_hint_layout);
      // guest_hint_layout must be a LinearLayout; any other ViewGroup class fails the cast here.
      if (guestHintLayout == null) {
        id = R.id.guest_hint_layout;
        break missingId;
      }

      RecyclerView listRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_recycler_view);
      // For example, if list_recycler_view is absent, id becomes list_recycler_view and
      // progress_bar and subtitle_text are never looked up.
      if (listRecyclerView == null) {
        id = R.id.list_recycler_view;
        break missingId;
      }

      CircularProgressIndicator progressBar =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        id = R.id.subtitle_text;
        break missingId;
      }

      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout is reported only after
      // every child lookup passed.
      return new LayoutListSelectionBinding((RelativeLayout) rootView, cancelButton,
          createCollectionsButton, guestLoginButton, submitButton, divider1, divider2, buttonLayout,
          guestHintLayout, listRecyclerView, progressBar, subtitleText);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/submit_button. If
    // submit_button and divider1 are both missing, only submit_button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
