/*
 * Assigns LoginFragment's ten @BindView fields by looking up each id in the inflated view, and
 * sets them all back to null on unbind. The target reference doubles as the bound flag: it is set
 * in the constructor and cleared on the first unbind.
 */
package com.dalnorix.icook.identity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name for error messages. An id missing from the layout, or a
    // view of the wrong type, fails here instead of on first use.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.buttonLoginEmail = Utils.findRequiredViewAsType(source, R.id.btn_login_email, "field 'buttonLoginEmail'", Button.class);
    target.buttonLoginGoogle = Utils.findRequiredViewAsType(source, R.id.btn_google_sign_in_button, "field 'buttonLoginGoogle'", Button.class);
    target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.text_signup, "field 'buttonSignup'", Button.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", Button.class);
    target.buttonFacebookLogin = Utils.findRequiredViewAsType(source, R.id.btn_facebook_login, "field 'buttonFacebookLogin'", Button.class);
    target.buttonLoginPhone = Utils.findRequiredViewAsType(source, R.id.btn_login_phone, "field 'buttonLoginPhone'", Button.class);
    target.textFacebookLogin = Utils.findRequiredViewAsType(source, R.id.text_facebook_login, "field 'textFacebookLogin'", TextView.class);
    target.textLoginEmail = Utils.findRequiredViewAsType(source, R.id.text_login_email, "field 'textLoginEmail'", TextView.class);
    target.textTos = Utils.findRequiredViewAsType(source, R.id.text_tos, "field 'textTos'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar1 = null;
    target.buttonLoginEmail = null;
    target.buttonLoginGoogle = null;
    target.buttonSignup = null;
    target.buttonClose = null;
    target.buttonFacebookLogin = null;
    target.buttonLoginPhone = null;
    target.textFacebookLogin = null;
    target.textLoginEmail = null;
    target.textTos = null;
  }
}
