/*
 * Binds the fragment_dialog_dish_comment layout, a LinearLayout with title, content, enter and
 * cancel TextViews, into a holder of final public fields. inflate creates the views and defers to
 * bind, which checks that all four children are present before building the holder.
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

public final class FragmentDialogDishCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textEditorTitle;

  /**
   * Only the TextView type is required here, so any TextView subclass with this id, such as an
   * EditText, binds.
   */
  @NonNull
  public final TextView textEditorContent;

  @NonNull
  public final TextView textEditorEnter;

  @NonNull
  public final TextView textEditorCancel;

  public FragmentDialogDishCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView textEditorTitle, @NonNull TextView textEditorContent, @NonNull TextView textEditorEnter, @NonNull TextView textEditorCancel) {
    this.rootView = rootView;
    this.textEditorTitle = textEditorTitle;
    this.textEditorContent = textEditorContent;
    this.textEditorEnter = textEditorEnter;
    this.textEditorCancel = textEditorCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the inflater return the layout root rather than the parent,
    // which bind needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_dialog_dish_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDishCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run in field order, and every failed lookup leaves by the same labelled
    // exit, so there is a single throw site.
    missingId: {
      id = R.id.text_editor_title;
      TextView textEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditorTitle == null) {
        break missingId;
      }

      id = R.id.text_editor_content;
      TextView textEditorContent = ViewBindings.findChildViewById(rootView, id);
      if (textEditorContent == null) {
        break missingId;
      }

      id = R.id.text_editor_enter;
      TextView textEditorEnter = ViewBindings.findChildViewById(rootView, id);
      if (textEditorEnter == null) {
        break missingId;
      }

      id = R.id.text_editor_cancel;
      TextView textEditorCancel = ViewBindings.findChildViewById(rootView, id);
      if (textEditorCancel == null) {
        break missingId;
      }

      // Fields are final, so the four child references stay fixed for the life of this binding
      // even if views are later removed from the hierarchy.
      return new FragmentDialogDishCommentBinding((LinearLayout) rootView, textEditorTitle, textEditorContent, textEditorEnter, textEditorCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
