/*
 * Binds the note-editor layout, with one text input and four text views, to typed fields. inflate
 * builds R.layout.fragment_note_editor and passes the root to bind. bind returns a holder only if
 * all five children are found under that root. Otherwise it throws with the resource name of the
 * first absent ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentNoteEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNoteContent;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView textCharCount;

  /**
   * Performs no checks. The guarantee that every field is non-null comes from bind, which calls
   * this only after all lookups have succeeded.
   */
  public FragmentNoteEditorBinding(@NonNull LinearLayout rootView, @NonNull EditText editNoteContent, @NonNull TextView btnClose, @NonNull TextView btnClear, @NonNull TextView btnSave, @NonNull TextView textCharCount) {
    this.rootView = rootView;
    this.editNoteContent = editNoteContent;
    this.btnClose = btnClose;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.textCharCount = textCharCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root that bind searches.
    // Attachment is done by the explicit addView, which throws NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_note_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the field order, and the first null exits the block. If btn_save is missing,
    // the three earlier views are found and text_char_count is never checked.
    missingId: {
      id = R.id.edit_note_content;
      // Cast to EditText on assignment. A plain TextView under edit_note_content fails with
      // ClassCastException, not with the missing-view exception.
      EditText editNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (editNoteContent == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.text_char_count;
      TextView textCharCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNoteEditorBinding((LinearLayout) rootView, editNoteContent, btnClose, btnClear, btnSave, textCharCount);
    }
    // id still holds the ID that failed, and getResourceName converts it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
