/*
 * Fills and clears the four view fields of an ErrorFragment: the constructor finds each view by id
 * and type in the inflated layout, and unbind sets them to null so the fragment stops holding the
 * views.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ErrorFragment_ViewBinding<T extends ErrorFragment> implements Unbinder {
  protected T target;

  public ErrorFragment_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the string names the field in
    // that message.
    target.refreshButton = Utils.findRequiredViewAsType(view, R.id.refresh_button, "field 'refreshButton'", Button.class);
    target.errorText = Utils.findRequiredViewAsType(view, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorTechnicalText = Utils.findRequiredViewAsType(view, R.id.error_technical_text, "field 'errorTechnicalText'", TextView.class);
    target.reportButton = Utils.findRequiredViewAsType(view, R.id.report_button, "field 'reportButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshButton = null;
    target.errorText = null;
    target.errorTechnicalText = null;
    target.reportButton = null;

    this.target = null;
  }
}
