/*
 * Binds the comment input field of CommentDialogFragment to its view in the given root on
 * construction and clears that field on unbind. Unbind may run only once, because the target
 * reference is cleared on the first call.
 */
package com.dalnorix.icook.comment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  public CommentDialogFragment_ViewBinding(CommentDialogFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the source has no view with this id, or if that view
    // is not an EditText.
    target.editTextCommentMessage = Utils.findRequiredViewAsType(source, R.id.edit_comment_message, "field 'editTextCommentMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCommentMessage = null;
  }
}
