/*
 * Binds the layout_login_dialog_forget_password layout, a ConstraintLayout root with two TextView
 * buttons, a TextInputEditText, a TextInputLayout and two further TextViews. inflate creates the
 * tree and forwards it to bind. bind looks up six ids in order, reuses the root as rootLayout, and
 * either returns the finished binding or throws naming the first id it could not find.
 */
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

public final class LayoutLoginDialogForgetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnResetPassword;

  /**
   * Same object as rootView, filled from the cast root rather than by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputLayout editAccountLayout;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textHeader;

  /**
   * Private, so instances come only from bind, after all six lookups succeed.
   */
  private LayoutLoginDialogForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnResetPassword,
      @NonNull ConstraintLayout rootLayout, @NonNull TextInputEditText editAccount,
      @NonNull TextInputLayout editAccountLayout, @NonNull TextView textEmail,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResetPassword = btnResetPassword;
    this.rootLayout = rootLayout;
    this.editAccount = editAccount;
    this.editAccountLayout = editAccountLayout;
    this.textEmail = textEmail;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginDialogForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginDialogForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; inflation never attaches it itself.
    View root = inflater.inflate(R.layout.layout_login_dialog_forget_password, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginDialogForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      TextView btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot trigger the missing-view path; only the cast can fail, with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.edit_account;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      // Example: if edit_account is found but edit_account_layout is not, the message names
      // R.id.edit_account_layout.
      id = R.id.edit_account_layout;
      TextInputLayout editAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAccountLayout == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups passed, so every argument passed is non-null.
      return new LayoutLoginDialogForgetPasswordBinding((ConstraintLayout) rootView, btnBack,
          btnResetPassword, rootLayout, editAccount, editAccountLayout, textEmail, textHeader);
    }
    // getResourceName turns the saved int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
