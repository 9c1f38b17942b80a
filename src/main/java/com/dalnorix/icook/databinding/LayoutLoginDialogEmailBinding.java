package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnorix.icook.R;

/**
 * Holds the views of layout_login_dialog_email. rootLayout and the private root are the same
 * ConstraintLayout.
 */
public final class LayoutLoginDialogEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputLayout editAccountLayout;

  @NonNull
  public final TextInputEditText editPwd;

  @NonNull
  public final TextInputLayout editPwdLayout;

  @NonNull
  public final TextView textForgetPassword;

  @NonNull
  public final TextView textHeader;

  /**
   * Argument order must match the call in bind. Five parameters are TextView, and two each are
   * TextInputEditText and TextInputLayout, so a swap still compiles.
   */
  private LayoutLoginDialogEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnLogin, @NonNull TextView btnSignUp,
      @NonNull ConstraintLayout rootLayout, @NonNull TextInputEditText editAccount,
      @NonNull TextInputLayout editAccountLayout, @NonNull TextInputEditText editPwd,
      @NonNull TextInputLayout editPwdLayout, @NonNull TextView textForgetPassword,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.rootLayout = rootLayout;
    this.editAccount = editAccount;
    this.editAccountLayout = editAccountLayout;
    this.editPwd = editPwd;
    this.editPwdLayout = editPwdLayout;
    this.textForgetPassword = textForgetPassword;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginDialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static LayoutLoginDialogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_dialog_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginDialogEmailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Order matters for errors. If btn_back is missing and the root is not a ConstraintLayout, the
    // missing-view exception is thrown first, because the root cast comes after the button
    // lookups.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast without a lookup, so no id for it can appear in the
      // message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.edit_account;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      // The input field and its TextInputLayout are separate required lookups, both searched from
      // the root rather than from each other.
      id = R.id.edit_account_layout;
      TextInputLayout editAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAccountLayout == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      TextInputEditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_layout;
      TextInputLayout editPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPwdLayout == null) {
        break missingId;
      }

      id = R.id.text_forget_password;
      TextView textForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgetPassword == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new LayoutLoginDialogEmailBinding((ConstraintLayout) rootView, btnBack, btnLogin,
          btnSignUp, rootLayout, editAccount, editAccountLayout, editPwd, editPwdLayout,
          textForgetPassword, textHeader);
    }
    // The message carries the resource name, of the form package:id/btn_login, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
