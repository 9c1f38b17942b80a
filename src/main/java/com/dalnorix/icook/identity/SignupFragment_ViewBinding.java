/*
 * Looks up SignupFragment's fourteen view fields in a view tree, each by layout id and expected
 * type, and nulls them all in unbind so the fragment stops holding the views. Every lookup is
 * required, so the tree passed to the constructor must contain every id with a matching view type.
 */
package com.dalnorix.icook.identity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class SignupFragment_ViewBinding implements Unbinder {
  private SignupFragment target;

  public SignupFragment_ViewBinding(SignupFragment target, View source) {
    this.target = target;

    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", SimpleDraweeView.class);
    // buttonEdit is bound as a TextView, so the view at btn_edit can be any TextView, including a
    // Button.
    target.buttonEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'buttonEdit'", TextView.class);
    // Ids and field names differ here: edit_account binds editEmailLayout and edit_pwd_layout
    // binds editPasswordLayout, so a rename on either side must keep this mapping in step.
    target.editEmailLayout = Utils.findRequiredViewAsType(source, R.id.edit_account_layout, "field 'editEmailLayout'", TextInputLayout.class);
    target.editPasswordLayout = Utils.findRequiredViewAsType(source, R.id.edit_pwd_layout, "field 'editPasswordLayout'", TextInputLayout.class);
    target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_layout, "field 'confirmPasswordLayout'", TextInputLayout.class);
    target.editNicknameLayout = Utils.findRequiredViewAsType(source, R.id.edit_nickname_layout, "field 'editNicknameLayout'", TextInputLayout.class);
    // In the same way, edit_account binds editEmail and edit_pwd binds editPassword.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'confirmPassword'", EditText.class);
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'buttonSignup'", Button.class);
    // signup_license binds licenseTextView, and signup_license_checkbox on the next line must be a
    // CheckBox or its lookup fails.
    target.licenseTextView = Utils.findRequiredViewAsType(source, R.id.signup_license, "field 'licenseTextView'", TextView.class);
    target.licenseCheck = Utils.findRequiredViewAsType(source, R.id.signup_license_checkbox, "field 'licenseCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.imgUser = null;
    target.buttonEdit = null;
    target.editEmailLayout = null;
    target.editPasswordLayout = null;
    target.confirmPasswordLayout = null;
    target.editNicknameLayout = null;
    target.editEmail = null;
    target.editPassword = null;
    target.confirmPassword = null;
    target.editNickname = null;
    target.buttonSignup = null;
    target.licenseTextView = null;
    target.licenseCheck = null;
  }
}
