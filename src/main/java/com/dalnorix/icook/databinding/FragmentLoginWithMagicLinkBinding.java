/*
 * Binds the magic-link login layout, which has four required text views, to typed fields. inflate
 * builds R.layout.fragment_login_with_magic_link and defers to bind. bind finds each child under
 * the root by ID and builds the holder only when all four are present. Otherwise it throws with
 * the name of the first missing one.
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

public final class FragmentLoginWithMagicLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editAccount;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView textLoginWithPassword;

  @NonNull
  public final TextView textSignUp;

  /**
   * Takes the views in the same order that bind looks them up. Changing the parameter order would
   * require changing the call at the end of bind.
   */
  public FragmentLoginWithMagicLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView editAccount, @NonNull TextView btnLogin, @NonNull TextView textLoginWithPassword, @NonNull TextView textSignUp) {
    this.rootView = rootView;
    this.editAccount = editAccount;
    this.btnLogin = btnLogin;
    this.textLoginWithPassword = textLoginWithPassword;
    this.textSignUp = textSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithMagicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so callers that need container layout params must use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithMagicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. Attachment happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_login_with_magic_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithMagicLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search happens only under this root, so the same ID names used in other layouts
    // (edit_account, btn_login) do not clash. Here edit_account is typed as TextView; an EditText
    // would also satisfy this lookup, since EditText is a subclass of TextView.
    missingId: {
      id = R.id.edit_account;
      TextView editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.text_login_with_password;
      TextView textLoginWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLoginWithPassword == null) {
        break missingId;
      }

      id = R.id.text_sign_up;
      TextView textSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textSignUp == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is some other ViewGroup rather than a
      // LinearLayout.
      return new FragmentLoginWithMagicLinkBinding((LinearLayout) rootView, editAccount, btnLogin, textLoginWithPassword, textSignUp);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
