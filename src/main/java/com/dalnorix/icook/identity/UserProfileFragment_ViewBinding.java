/*
 * Binds UserProfileFragment's thirteen view fields by id and expected type from a view tree, and
 * nulls each of them again in unbind.
 */
package com.dalnorix.icook.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Each input has a paired error-message TextView further down, with the name, zipcode,
    // address, phone and email ids mapping to the matching error fields.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editZipCode = Utils.findRequiredViewAsType(source, R.id.edit_zipcode, "field 'editZipCode'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    // editPhone is bound as a TextView rather than an EditText like the other inputs, so the view
    // at edit_phone may be a plain TextView.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.nameErrorTextView = Utils.findRequiredViewAsType(source, R.id.name_error_msg, "field 'nameErrorTextView'", TextView.class);
    target.zipCodeErrorTextView = Utils.findRequiredViewAsType(source, R.id.zipcode_error_msg, "field 'zipCodeErrorTextView'", TextView.class);
    target.addressErrorTextView = Utils.findRequiredViewAsType(source, R.id.address_error_msg, "field 'addressErrorTextView'", TextView.class);
    target.phoneErrorTextView = Utils.findRequiredViewAsType(source, R.id.phone_error_msg, "field 'phoneErrorTextView'", TextView.class);
    target.emailErrorTextView = Utils.findRequiredViewAsType(source, R.id.email_error_msg, "field 'emailErrorTextView'", TextView.class);
    // verifyPhoneButton and phoneVerifiedLabel are both looked up as TextViews, so any view type
    // that extends TextView passes the lookup.
    target.verifyPhoneButton = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'verifyPhoneButton'", TextView.class);
    target.phoneVerifiedLabel = Utils.findRequiredViewAsType(source, R.id.phone_verified, "field 'phoneVerifiedLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.editName = null;
    target.editZipCode = null;
    target.editAddress = null;
    target.editPhone = null;
    target.editEmail = null;
    target.nameErrorTextView = null;
    target.zipCodeErrorTextView = null;
    target.addressErrorTextView = null;
    target.phoneErrorTextView = null;
    target.emailErrorTextView = null;
    target.verifyPhoneButton = null;
    target.phoneVerifiedLabel = null;
  }
}
