/*
 * Binds ErrorFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and casts it to the field's type, failing if a view is
 * missing or of another type. unbind sets the fields back to null and may be called only once per
 * binding.
 */
package com.dalnorix.icook.error;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  public ErrorFragment_ViewBinding(ErrorFragment target, View source) {
    this.target = target;

    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", Button.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorTechnicalText = Utils.findRequiredViewAsType(source, R.id.error_technical_text, "field 'errorTechnicalText'", TextView.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.report_button, "field 'reportButton'", Button.class);
  }

  @Override
  public void unbind() {
    ErrorFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshButton = null;
    target.errorText = null;
    target.errorTechnicalText = null;
    target.reportButton = null;
  }
}
