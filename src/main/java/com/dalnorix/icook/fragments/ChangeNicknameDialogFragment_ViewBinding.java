/*
 * Connects ChangeNicknameDialogFragment's six view fields to an inflated layout and clears them
 * again. The constructor fills each field by ID, and unbind nulls them all together with its own
 * target reference.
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

public class ChangeNicknameDialogFragment_ViewBinding<T extends ChangeNicknameDialogFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an ID is missing from source or has the wrong view type,
   * naming the field in the message.
   */
  public ChangeNicknameDialogFragment_ViewBinding(T target, View source) {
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
    T target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editorTitle = null;
    target.editorCancel = null;
    target.editorContent = null;
    target.editorClearAll = null;
    target.editorEnter = null;
    target.editorContentLayout = null;

    this.target = null;
  }
}
