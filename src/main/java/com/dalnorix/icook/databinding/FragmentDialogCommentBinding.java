/*
 * Binds fragment_dialog_comment: a LinearLayout root holding a title, a message text, cancel and
 * enter TextViews and a Material TextInputEditText. bind verifies all five children before the
 * binding exists, so a caller can use every field without null checks.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textEditorTitle;

  @NonNull
  public final TextView editCommentMessage;

  @NonNull
  public final TextView textEditorCancel;

  @NonNull
  public final TextView textEditorEnter;

  @NonNull
  public final TextInputEditText input;

  public FragmentDialogCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView textEditorTitle, @NonNull TextView editCommentMessage, @NonNull TextView textEditorCancel, @NonNull TextView textEditorEnter, @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.textEditorTitle = textEditorTitle;
    this.editCommentMessage = editCommentMessage;
    this.textEditorCancel = textEditorCancel;
    this.textEditorEnter = textEditorEnter;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the addView below, which throws
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run title, message, cancel, enter, input; a layout lacking text_editor_cancel finds
    // the first two, exits with id equal to R.id.text_editor_cancel and searches nothing after it.
    missingId: {
      id = R.id.text_editor_title;
      TextView textEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditorTitle == null) {
        break missingId;
      }

      id = R.id.edit_comment_message;
      TextView editCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (editCommentMessage == null) {
        break missingId;
      }

      id = R.id.text_editor_cancel;
      TextView textEditorCancel = ViewBindings.findChildViewById(rootView, id);
      if (textEditorCancel == null) {
        break missingId;
      }

      id = R.id.text_editor_enter;
      TextView textEditorEnter = ViewBindings.findChildViewById(rootView, id);
      if (textEditorEnter == null) {
        break missingId;
      }

      // Reached only when the four text views were found; a missing input leaves id as R.id.input.
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException for a root that is not a
      // LinearLayout.
      return new FragmentDialogCommentBinding((LinearLayout) rootView, textEditorTitle, editCommentMessage, textEditorCancel, textEditorEnter, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
