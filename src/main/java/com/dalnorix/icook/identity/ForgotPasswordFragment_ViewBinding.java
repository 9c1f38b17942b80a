/*
 * Binds three views of a ForgotPasswordFragment layout into the fragment's fields, and sets those
 * fields back to null on unbind.
 */
package com.dalnorix.icook.identity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. The email field is read from R.id.edit_account.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editEmail'", EditText.class);
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'buttonOK'", Button.class);
    target.editEmailLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'editEmailLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind is an error, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.buttonOK = null;
    target.editEmailLayout = null;
  }
}
