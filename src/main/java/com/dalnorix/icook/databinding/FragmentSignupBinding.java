/*
 * Binds the sign-up form layout to typed fields. inflate builds R.layout.fragment_signup and hands
 * the tree to bind, which looks up twelve views by id in field order. bind passes them, with the
 * LinearLayout root, to the constructor. Besides the null check on each lookup, the declared type
 * of each local matters. A view of an incompatible class under a matching id throws
 * ClassCastException at that assignment instead of the missing-id exception.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgUser;

  /**
   * Field types, not names, decide what callers can use: editAccount and editNickname are typed
   * TextView, while editAccountLayout, editNicknameLayout and editPwdLayout are EditText.
   */
  @NonNull
  public final TextView editAccount;

  @NonNull
  public final EditText editAccountLayout;

  @NonNull
  public final TextView editNickname;

  @NonNull
  public final EditText editNicknameLayout;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwdLayout;

  @NonNull
  public final EditText confirmPwd;

  /**
   * confirmPwdLayout is the one TextInputLayout here; confirmPwd next to it is a plain EditText
   * field.
   */
  @NonNull
  public final TextInputLayout confirmPwdLayout;

  @NonNull
  public final TextView btnSignup;

  /**
   * The checkbox and signupLicense are two independent views; nothing in this class links a tap on
   * the text to the checkbox state.
   */
  @NonNull
  public final CheckBox signupLicenseCheckbox;

  @NonNull
  public final TextView signupLicense;

  /**
   * Assigns each argument to its field with no checks; only bind verifies that none of them is
   * null.
   */
  public FragmentSignupBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgUser, @NonNull TextView editAccount, @NonNull EditText editAccountLayout, @NonNull TextView editNickname, @NonNull EditText editNicknameLayout, @NonNull EditText editPwd, @NonNull EditText editPwdLayout, @NonNull EditText confirmPwd, @NonNull TextInputLayout confirmPwdLayout, @NonNull TextView btnSignup, @NonNull CheckBox signupLicenseCheckbox, @NonNull TextView signupLicense) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.editAccount = editAccount;
    this.editAccountLayout = editAccountLayout;
    this.editNickname = editNickname;
    this.editNicknameLayout = editNicknameLayout;
    this.editPwd = editPwd;
    this.editPwdLayout = editPwdLayout;
    this.confirmPwd = confirmPwd;
    this.confirmPwdLayout = confirmPwdLayout;
    this.btnSignup = btnSignup;
    this.signupLicenseCheckbox = signupLicenseCheckbox;
    this.signupLicense = signupLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root, not parent;
    // attachToParent is honoured by addView below.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id, then searches. A null result breaks out of the block with id still naming
    // that view, so only the first missing id in field order is reported.
    missingId: {
      id = R.id.img_user;
      // The generic result of findChildViewById is cast to the local's type on assignment; if
      // img_user is not a SimpleDraweeView, the failure is a ClassCastException here, not the
      // message below.
      SimpleDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.edit_account;
      TextView editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_account_layout;
      EditText editAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAccountLayout == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      TextView editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.edit_nickname_layout;
      EditText editNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNicknameLayout == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_layout;
      EditText editPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPwdLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_layout;
      TextInputLayout confirmPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLayout == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      TextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.signup_license_checkbox;
      CheckBox signupLicenseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupLicenseCheckbox == null) {
        break missingId;
      }

      id = R.id.signup_license;
      TextView signupLicense = ViewBindings.findChildViewById(rootView, id);
      if (signupLicense == null) {
        break missingId;
      }

      // Reached with all twelve references non-null; rootView must be a LinearLayout or the cast
      // fails.
      return new FragmentSignupBinding((LinearLayout) rootView, imgUser, editAccount, editAccountLayout, editNickname, editNicknameLayout, editPwd, editPwdLayout, confirmPwd, confirmPwdLayout, btnSignup, signupLicenseCheckbox, signupLicense);
    }
    // Example: if btn_signup is absent, nine lookups succeed, id ends as R.id.btn_signup, and the
    // message names it as package:id/btn_signup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
