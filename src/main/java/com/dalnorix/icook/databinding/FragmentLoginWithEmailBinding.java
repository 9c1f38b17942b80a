/*
 * Binds the email-login layout to typed references for its two input fields and three clickable
 * text views. Both inflate methods inflate R.layout.fragment_login_with_email and pass the root to
 * bind. bind resolves each required child in a fixed order and either returns a fully populated
 * holder or throws on the first missing ID. The returned holder's fields are final, so it always
 * reflects the tree it was built from.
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

public final class FragmentLoginWithEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final TextView textForgetPassword;

  @NonNull
  public final TextView textMagicLink;

  @NonNull
  public final EditText editPwd;

  public FragmentLoginWithEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin, @NonNull EditText editAccount, @NonNull TextView textForgetPassword, @NonNull TextView textMagicLink, @NonNull EditText editPwd) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editAccount = editAccount;
    this.textForgetPassword = textForgetPassword;
    this.textMagicLink = textMagicLink;
    this.editPwd = editPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root is created without container layout
    // params and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView. Passing true here would make inflate return
    // the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared. The labelled block exits at the first
    // null, so later IDs are never checked and only one missing view is reported per call.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_account;
      // The lookup result is cast to EditText on assignment. A view of another class under
      // edit_account therefore throws ClassCastException here rather than breaking out as missing.
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.text_forget_password;
      TextView textForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgetPassword == null) {
        break missingId;
      }

      id = R.id.text_magic_link;
      TextView textMagicLink = ViewBindings.findChildViewById(rootView, id);
      if (textMagicLink == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      return new FragmentLoginWithEmailBinding((LinearLayout) rootView, btnLogin, editAccount, textForgetPassword, textMagicLink, editPwd);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
