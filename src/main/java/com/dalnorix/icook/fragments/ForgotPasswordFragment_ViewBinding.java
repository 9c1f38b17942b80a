/*
 * Binds and releases the three view fields of a ForgotPasswordFragment: the constructor looks up
 * the EditText, Button and TextInputLayout by id with a type check, and unbind sets them to null.
 */
package com.dalnorix.icook.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  public ForgotPasswordFragment_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.editEmail = Utils.findRequiredViewAsType(view, R.id.edit_account, "field 'editEmail'", EditText.class);
    target.buttonOK = Utils.findRequiredViewAsType(view, R.id.btn_ok, "field 'buttonOK'", Button.class);
    target.editEmailLayout = Utils.findRequiredViewAsType(view, R.id.layout_input, "field 'editEmailLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Works once only; target is nulled last, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editEmail = null;
    target.buttonOK = null;
    target.editEmailLayout = null;

    this.target = null;
  }
}
