/*
 * Binds fragment_dialog_confirm_remove_account: a LinearLayout root holding cancel and enter
 * TextViews. inflate produces the tree and bind requires both children, throwing
 * NullPointerException that names the first one it cannot find.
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

public final class FragmentDialogConfirmRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id names map to one app-wide integer, so this text_editor_cancel ID is the same value the
   * comment dialog binding searches for.
   */
  @NonNull
  public final TextView textEditorCancel;

  @NonNull
  public final TextView textEditorEnter;

  public FragmentDialogConfirmRemoveAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView textEditorCancel, @NonNull TextView textEditorEnter) {
    this.rootView = rootView;
    this.textEditorCancel = textEditorCancel;
    this.textEditorEnter = textEditorEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogConfirmRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogConfirmRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches it when asked and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_confirm_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogConfirmRemoveAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Cancel is searched first; if it is absent the block exits with id equal to
    // R.id.text_editor_cancel and the enter view is never searched.
    missingId: {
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

      return new FragmentDialogConfirmRemoveAccountBinding((LinearLayout) rootView, textEditorCancel, textEditorEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
