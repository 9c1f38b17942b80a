/*
 * Fills and clears the LoginEmailFragment view fields that ButterKnife.bind sets. The constructor
 * looks up each view by id in the inflated layout and casts it to the field's type, and unbind
 * sets every field back to null. It holds the fragment in target only between those two calls.
 */
package com.dalnorix.icook.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class LoginEmailFragment_ViewBinding<T extends LoginEmailFragment> implements Unbinder {
  protected T target;

  public LoginEmailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPassword'", EditText.class);
    target.editEmailLayout = Utils.findRequiredViewAsType(source, R.id.edit_account_layout, "field 'editEmailLayout'", TextInputLayout.class);
    target.editPasswordLayout = Utils.findRequiredViewAsType(source, R.id.edit_pwd_layout, "field 'editPasswordLayout'", TextInputLayout.class);
    target.buttonFacebookLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_fb, "field 'buttonFacebookLogin'", Button.class);
    target.buttonForgotPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgot_pwd, "field 'buttonForgotPassword'", Button.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'buttonLogin'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editEmail = null;
    target.editPassword = null;
    target.editEmailLayout = null;
    target.editPasswordLayout = null;
    target.buttonFacebookLogin = null;
    target.buttonForgotPassword = null;
    target.buttonLogin = null;

    this.target = null;
  }
}
