/*
 * Finds the title, content and OK button views in the tips dialog layout and stores them in a
 * TipsDialogFragment.Builder; unbind sets them back to null. The Builder's constructor depends on
 * these fields being filled by ButterKnife.bind before it hides the button.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class TipsDialogFragment$Builder_ViewBinding implements Unbinder {
  private TipsDialogFragment.Builder builder;

  public TipsDialogFragment$Builder_ViewBinding(TipsDialogFragment.Builder builder, View source) {
    this.builder = builder;

    builder.dialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitleTextView'", TextView.class);
    builder.dialogContentTextView = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContentTextView'", TextView.class);
    builder.positiveButtonTextView = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'positiveButtonTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsDialogFragment.Builder builder = this.builder;
    // Unbinding twice throws, since builder is set to null on the first call.
    if (builder == null) throw new IllegalStateException("Bindings already cleared.");
    this.builder = null;

    builder.dialogTitleTextView = null;
    builder.dialogContentTextView = null;
    builder.positiveButtonTextView = null;
  }
}
