/*
 * Binds the fragment_dialog_change_list_name layout to public final fields: a LinearLayout holding
 * a title, a content text view wrapped in a TextInputLayout, and confirm and cancel buttons.
 * Creating an instance by inflate or bind resolves all five children at once, so a caller gets
 * either a complete binding or an exception naming the first absent id.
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
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDialogChangeListNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textEditorTitle;

  /**
   * Bound as a TextView; its wrapping TextInputLayout is held separately in
   * textEditorContentLayout, and each of the two is looked up on its own from the root.
   */
  @NonNull
  public final TextView textEditorContent;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextInputLayout textEditorContentLayout;

  @NonNull
  public final TextView btnCancel;

  public FragmentDialogChangeListNameBinding(@NonNull LinearLayout rootView, @NonNull TextView textEditorTitle, @NonNull TextView textEditorContent, @NonNull TextView btnEnter, @NonNull TextInputLayout textEditorContentLayout, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.textEditorTitle = textEditorTitle;
    this.textEditorContent = textEditorContent;
    this.btnEnter = btnEnter;
    this.textEditorContentLayout = textEditorContentLayout;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChangeListNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChangeListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root can take layout parameters from it;
    // attaching is left to the next lines.
    View root = inflater.inflate(R.layout.fragment_dialog_change_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChangeListNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_editor_title;
      TextView textEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditorTitle == null) {
        break missingId;
      }

      // Content is resolved before its wrapping layout; lookups search down from the root, so
      // nesting does not change what is found, only the order in which a missing id gets reported.
      id = R.id.text_editor_content;
      TextView textEditorContent = ViewBindings.findChildViewById(rootView, id);
      if (textEditorContent == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.text_editor_content_layout;
      TextInputLayout textEditorContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (textEditorContentLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new FragmentDialogChangeListNameBinding((LinearLayout) rootView, textEditorTitle, textEditorContent, btnEnter, textEditorContentLayout, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
