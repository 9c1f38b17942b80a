/*
 * Binds a LinearLayout tree with three text inputs, a TextInputLayout for each, and one TextView
 * action into final fields. inflate builds the tree from the layout resource and passes it to
 * bind, which checks each input right before its container and throws naming the first absent ID.
 * A binding that is returned holds all seven children.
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

public final class LayoutPasswordEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The inputs are typed as TextView, so callers get TextView methods such as getText without a
   * cast; anything edit-specific needs an explicit cast.
   */
  @NonNull
  public final TextView editTextOriginalPassword;

  /**
   * Each container has its own ID and is looked up separately from its input, so both must be
   * present.
   */
  @NonNull
  public final TextInputLayout layoutOriginalPassword;

  @NonNull
  public final TextView editTextNewPassword;

  @NonNull
  public final TextInputLayout layoutNewPassword;

  @NonNull
  public final TextView editTextNewPasswordConfirm;

  @NonNull
  public final TextInputLayout layoutNewPasswordConfirm;

  @NonNull
  public final TextView btnPasswordSetting;

  /**
   * bind passes views positionally, and input and container types alternate, so parameter order
   * must match the call there.
   */
  public LayoutPasswordEditorBinding(@NonNull LinearLayout rootView, @NonNull TextView editTextOriginalPassword, @NonNull TextInputLayout layoutOriginalPassword, @NonNull TextView editTextNewPassword, @NonNull TextInputLayout layoutNewPassword, @NonNull TextView editTextNewPasswordConfirm, @NonNull TextInputLayout layoutNewPasswordConfirm, @NonNull TextView btnPasswordSetting) {
    this.rootView = rootView;
    this.editTextOriginalPassword = editTextOriginalPassword;
    this.layoutOriginalPassword = layoutOriginalPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.layoutNewPassword = layoutNewPassword;
    this.editTextNewPasswordConfirm = editTextNewPasswordConfirm;
    this.layoutNewPasswordConfirm = layoutNewPasswordConfirm;
    this.btnPasswordSetting = btnPasswordSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only; attaching is the separate step below.
    View root = inflater.inflate(R.layout.layout_password_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Inputs and containers are checked alternately. Example: if only layout_new_password is
    // missing, the original input, its container and the new input are found, and the exception
    // names layout_new_password.
    missingId: {
      id = R.id.edit_text_original_password;
      TextView editTextOriginalPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextOriginalPassword == null) {
        break missingId;
      }

      id = R.id.layout_original_password;
      TextInputLayout layoutOriginalPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_new_password;
      TextView editTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.layout_new_password;
      TextInputLayout layoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_new_password_confirm;
      TextView editTextNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.layout_new_password_confirm;
      TextInputLayout layoutNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.btn_password_setting;
      TextView btnPasswordSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordSetting == null) {
        break missingId;
      }

      // The root cast comes after every child is found.
      return new LayoutPasswordEditorBinding((LinearLayout) rootView, editTextOriginalPassword, layoutOriginalPassword, editTextNewPassword, layoutNewPassword, editTextNewPasswordConfirm, layoutNewPasswordConfirm, btnPasswordSetting);
    }
    // Builds the full resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller gets a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
