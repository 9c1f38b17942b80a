/*
 * Binds the views of a SignupFragment's inflated layout into that fragment's fields, then releases
 * them again. The constructor looks up each view by id in the source view and stores it on the
 * target. unbind() sets every one of those fields to null and forgets the target. The object can
 * be unbound only once.
 */
package com.dalnorix.icook.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class SignupFragment_ViewBinding<T extends SignupFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(), and null afterwards. unbind() uses that null to
   * detect a second call.
   */
  protected T target;

  public SignupFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view is not the
    // given class. The quoted field description names the field in that exception's message.
    target.editEmailLayout = Utils.findRequiredViewAsType(source, R.id.edit_account_layout, "field 'editEmailLayout'", TextInputLayout.class);
    target.editPasswordLayout = Utils.findRequiredViewAsType(source, R.id.edit_pwd_layout, "field 'editPasswordLayout'", TextInputLayout.class);
    target.editUsernameLayout = Utils.findRequiredViewAsType(source, R.id.edit_username_layout, "field 'editUsernameLayout'", TextInputLayout.class);
    target.editNicknameLayout = Utils.findRequiredViewAsType(source, R.id.edit_nickname_layout, "field 'editNicknameLayout'", TextInputLayout.class);
    // The email field and its layout come from the edit_account ids, and signupWithFacebook comes
    // from btn_login_fb. Renaming either side means keeping these ids in step with the layout.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPassword'", EditText.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.signupWithFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_fb, "field 'signupWithFacebook'", Button.class);
    target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'buttonSignup'", Button.class);
    target.altLoginText = Utils.findRequiredViewAsType(source, R.id.text_alt_login, "field 'altLoginText'", TextView.class);
    target.licenseTextView = Utils.findRequiredViewAsType(source, R.id.signup_license, "field 'licenseTextView'", TextView.class);
    target.licenseCheck = Utils.findRequiredViewAsType(source, R.id.signup_license_checkbox, "field 'licenseCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the fragment from keeping a discarded view hierarchy alive
    // after unbinding.
    target.editEmailLayout = null;
    target.editPasswordLayout = null;
    target.editUsernameLayout = null;
    target.editNicknameLayout = null;
    target.editEmail = null;
    target.editPassword = null;
    target.editUsername = null;
    target.editNickname = null;
    target.signupWithFacebook = null;
    target.buttonSignup = null;
    target.altLoginText = null;
    target.licenseTextView = null;
    target.licenseCheck = null;

    this.target = null;
  }
}
