/*
 * Binds the six views of the login layout into LoginEmailFragment's fields at construction, and
 * sets them all to null on unbind while keeping the fragment as target until then.
 */
package com.dalnorix.icook.identity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class LoginEmailFragment_ViewBinding implements Unbinder {
  private LoginEmailFragment target;

  public LoginEmailFragment_ViewBinding(LoginEmailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of the wrong
    // class. The two layouts come from edit_account_layout and edit_pwd_layout.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPassword'", EditText.class);
    target.editEmailLayout = Utils.findRequiredViewAsType(source, R.id.edit_account_layout, "field 'editEmailLayout'", TextInputLayout.class);
    target.editPasswordLayout = Utils.findRequiredViewAsType(source, R.id.edit_pwd_layout, "field 'editPasswordLayout'", TextInputLayout.class);
    target.buttonForgotPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgot_pwd, "field 'buttonForgotPassword'", Button.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'buttonLogin'", Button.class);
  }

  @Override
  public void unbind() {
    LoginEmailFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released view hierarchy.
    target.editEmail = null;
    target.editPassword = null;
    target.editEmailLayout = null;
    target.editPasswordLayout = null;
    target.buttonForgotPassword = null;
    target.buttonLogin = null;
  }
}
