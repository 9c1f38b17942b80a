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

/**
 * Binding for R.layout.layout_list_selection. Unlike most bindings here, the root is kept as
 * rootView.
 */
public final class LayoutListSelectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final IconTextView btnCreateCollections;

  @NonNull
  public final TextView btnGuestLogin;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutGuestHint;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView textSubtitle;

  /**
   * Eleven child views follow the root by position. Several share the TextView or View type, so
   * swapping two compiles and binds the wrong view.
   */
  public LayoutListSelectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull IconTextView btnCreateCollections, @NonNull TextView btnGuestLogin,
      @NonNull TextView btnSubmit, @NonNull View divider1, @NonNull View divider2,
      @NonNull ConstraintLayout layoutBtn, @NonNull LinearLayout layoutGuestHint,
      @NonNull RecyclerView listRecyclerView, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateCollections = btnCreateCollections;
    this.btnGuestLogin = btnGuestLogin;
    this.btnSubmit = btnSubmit;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.layoutBtn = layoutBtn;
    this.layoutGuestHint = layoutGuestHint;
    this.listRecyclerView = listRecyclerView;
    this.progressBar = progressBar;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListSelectionBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the first required child view that is missing.
    int id;
    missingId: {
      // Twelve ids are checked in this fixed order. Each result is cast to its expected type, so a
      // view of another type throws ClassCastException instead of the missing-view error.
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      IconTextView btnCreateCollections =
          (IconTextView) ViewBindings.findChildViewById(rootView, R.id.btn_create_collections);
      if (btnCreateCollections == null) {
        id = R.id.btn_create_collections;
        break missingId;
      }

      TextView btnGuestLogin = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_guest_login);
      if (btnGuestLogin == null) {
        id = R.id.btn_guest_login;
        break missingId;
      }

      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_submit);
      if (btnSubmit == null) {
        id = R.id.btn_submit;
        break missingId;
      }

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

      ConstraintLayout layoutBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_btn);
      if (layoutBtn == null) {
        id = R.id.layout_btn;
        break missingId;
      }

      LinearLayout layoutGuestHint =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_guest_hint);
      if (layoutGuestHint == null) {
        id = R.id.layout_guest_hint;
        break missingId;
      }

      RecyclerView listRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_recycler_view);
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

      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
      if (textSubtitle == null) {
        id = R.id.text_subtitle;
        break missingId;
      }

      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup passes.
      return new LayoutListSelectionBinding((RelativeLayout) rootView, btnCancel,
          btnCreateCollections, btnGuestLogin, btnSubmit, divider1, divider2, layoutBtn,
          layoutGuestHint, listRecyclerView, progressBar, textSubtitle);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/btn_submit. If
    // btn_submit and divider1 are both missing, only btn_submit is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
