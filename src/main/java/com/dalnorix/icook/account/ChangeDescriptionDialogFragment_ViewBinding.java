/*
 * Binds the six editor views of ChangeDescriptionDialogFragment from an inflated layout and clears
 * them again. The constructor looks each view up by id and type inside source. unbind nulls all
 * six fields and drops the target, so it works once and a second call throws
 * IllegalStateException.
 */
package com.dalnorix.icook.account;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ChangeDescriptionDialogFragment_ViewBinding implements Unbinder {
  private ChangeDescriptionDialogFragment target;

  public ChangeDescriptionDialogFragment_ViewBinding(ChangeDescriptionDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is missing or the
    // view has another type, so the layout must hold all six ids with these view types.
    target.editorTitle = Utils.findRequiredViewAsType(source, R.id.text_editor_title, "field 'editorTitle'", TextView.class);
    target.editorCancel = Utils.findRequiredViewAsType(source, R.id.text_editor_cancel, "field 'editorCancel'", ImageView.class);
    target.editorContent = Utils.findRequiredViewAsType(source, R.id.text_editor_content, "field 'editorContent'", EditText.class);
    target.editorClearAll = Utils.findRequiredViewAsType(source, R.id.text_editor_clearAll, "field 'editorClearAll'", TextView.class);
    target.editorEnter = Utils.findRequiredViewAsType(source, R.id.text_editor_enter, "field 'editorEnter'", TextView.class);
    target.editorContentLayout = Utils.findRequiredViewAsType(source, R.id.text_editor_content_layout, "field 'editorContentLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ChangeDescriptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is dropped before the fields are cleared, so a repeated unbind is stopped by the
    // check above.
    this.target = null;

    target.editorTitle = null;
    target.editorCancel = null;
    target.editorContent = null;
    target.editorClearAll = null;
    target.editorEnter = null;
    target.editorContentLayout = null;
  }
}
