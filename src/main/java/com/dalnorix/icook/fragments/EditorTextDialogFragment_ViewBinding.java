/*
 * Looks up each of the dialog's annotated views in the inflated layout, assigns them to its
 * fields, and clears them again on unbind. Every lookup is required, so a layout missing any of
 * the six ids, or holding a view of another type under one, fails at bind time. unbind can run
 * once; a second call throws IllegalStateException because target is already cleared.
 */
package com.dalnorix.icook.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class EditorTextDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; that null is how a repeated unbind is detected.
   */
  private EditorTextDialogFragment target;

  public EditorTextDialogFragment_ViewBinding(EditorTextDialogFragment target, View source) {
    this.target = target;

    target.editorTitle = Utils.findRequiredViewAsType(source, R.id.text_editor_title, "field 'editorTitle'", TextView.class);
    target.editorCancel = Utils.findRequiredViewAsType(source, R.id.text_editor_cancel, "field 'editorCancel'", ImageView.class);
    target.editorContent = Utils.findRequiredViewAsType(source, R.id.text_editor_content, "field 'editorContent'", EditText.class);
    target.editorClearAll = Utils.findRequiredViewAsType(source, R.id.text_editor_clearAll, "field 'editorClearAll'", TextView.class);
    target.editorEnter = Utils.findRequiredViewAsType(source, R.id.text_editor_enter, "field 'editorEnter'", TextView.class);
    target.editorContentLayout = Utils.findRequiredViewAsType(source, R.id.text_editor_content_layout, "field 'editorContentLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditorTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editorTitle = null;
    target.editorCancel = null;
    target.editorContent = null;
    target.editorClearAll = null;
    target.editorEnter = null;
    target.editorContentLayout = null;
  }
}
