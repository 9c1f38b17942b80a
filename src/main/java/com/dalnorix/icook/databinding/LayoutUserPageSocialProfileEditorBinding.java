/*
 * Binds the social-profile editor layout: inflation produces a LinearLayout root, and bind pulls
 * seven descendant views out of it by id into public final fields. The two inflate overloads
 * differ only in whether a parent is supplied and whether the root is attached to it; both finish
 * in bind. A binding returned by bind or inflate exists only after every lookup has found its
 * view, so code holding one can use its fields without null checks.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutUserPageSocialProfileEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final TextView btnRemove;

  /**
   * Assigned from a lookup into an IconTextView local, so the view carrying text_remove must be of
   * that class, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final IconTextView textRemove;

  @NonNull
  public final FrameLayout layoutTextInputUrl;

  @NonNull
  public final View actionCancel;

  @NonNull
  public final TextView editTextName;

  @NonNull
  public final TextView editTextUrl;

  public LayoutUserPageSocialProfileEditorBinding(@NonNull LinearLayout rootView, @NonNull TextView actionDone, @NonNull TextView btnRemove, @NonNull IconTextView textRemove, @NonNull FrameLayout layoutTextInputUrl, @NonNull View actionCancel, @NonNull TextView editTextName, @NonNull TextView editTextUrl) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.btnRemove = btnRemove;
    this.textRemove = textRemove;
    this.layoutTextInputUrl = layoutTextInputUrl;
    this.actionCancel = actionCancel;
    this.editTextName = editTextName;
    this.editTextUrl = editTextUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPageSocialProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPageSocialProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself does not attach the root here. When attachToParent is true, the addView
    // below does it, and bind then receives that same root.
    View root = inflater.inflate(R.layout.layout_user_page_social_profile_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPageSocialProfileEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to that view's id, and nothing after it is
    // searched. For example, if the first six resolve and edit_text_url does not, the exception
    // names edit_text_url.
    missingId: {
      id = R.id.action_done;
      TextView actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.text_remove;
      IconTextView textRemove = ViewBindings.findChildViewById(rootView, id);
      if (textRemove == null) {
        break missingId;
      }

      id = R.id.layout_text_input_url;
      FrameLayout layoutTextInputUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputUrl == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      View actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      TextView editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_url;
      TextView editTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextUrl == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or it throws
      // ClassCastException.
      return new LayoutUserPageSocialProfileEditorBinding((LinearLayout) rootView, actionDone, btnRemove, textRemove, layoutTextInputUrl, actionCancel, editTextName, editTextUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
