/*
 * Binds fragment_forgot_email: a RelativeLayout root with an account TextView, a TextInputLayout,
 * an OK TextView and a TextInputEditText for the email. bind checks the four children in that
 * order and builds the binding only when all are present.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editAccount;

  /**
   * bind looks this up separately from the edit text and checks only that each exists somewhere
   * below the root, not that one contains the other.
   */
  @NonNull
  public final TextInputLayout layoutInput;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextInputEditText emailInput;

  public FragmentForgotEmailBinding(@NonNull RelativeLayout rootView, @NonNull TextView editAccount, @NonNull TextInputLayout layoutInput, @NonNull TextView btnOk, @NonNull TextInputEditText emailInput) {
    this.rootView = rootView;
    this.editAccount = editAccount;
    this.layoutInput = layoutInput;
    this.btnOk = btnOk;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the addView below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_forgot_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A layout lacking email_input finds the first three views, which are then dropped, and exits
    // with id equal to R.id.email_input.
    missingId: {
      id = R.id.edit_account;
      TextView editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.layout_input;
      TextInputLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      return new FragmentForgotEmailBinding((RelativeLayout) rootView, editAccount, layoutInput, btnOk, emailInput);
    }
    // The stored ID becomes a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
