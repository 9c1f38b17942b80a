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
import com.dalnorix.icook.views.IconTextView;

public final class LayoutRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonDuplicate;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonPrivacy;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonNotification;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonUseless;

  @NonNull
  public final EditText editRemoveAccountReason;

  @NonNull
  public final IconTextView btnRemoveAccount;

  @NonNull
  public final TextView layoutRemoveAccount;

  public LayoutRemoveAccountBinding(@NonNull LinearLayout rootView, @NonNull IconTextView layoutRemoveAccountReasonDuplicate, @NonNull IconTextView layoutRemoveAccountReasonPrivacy, @NonNull IconTextView layoutRemoveAccountReasonNotification, @NonNull IconTextView layoutRemoveAccountReasonUseless, @NonNull EditText editRemoveAccountReason, @NonNull IconTextView btnRemoveAccount, @NonNull TextView layoutRemoveAccount) {
    this.rootView = rootView;
    this.layoutRemoveAccountReasonDuplicate = layoutRemoveAccountReasonDuplicate;
    this.layoutRemoveAccountReasonPrivacy = layoutRemoveAccountReasonPrivacy;
    this.layoutRemoveAccountReasonNotification = layoutRemoveAccountReasonNotification;
    this.layoutRemoveAccountReasonUseless = layoutRemoveAccountReasonUseless;
    this.editRemoveAccountReason = editRemoveAccountReason;
    this.btnRemoveAccount = btnRemoveAccount;
    this.layoutRemoveAccount = layoutRemoveAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_remove_account_reason_duplicate;
      IconTextView layoutRemoveAccountReasonDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonDuplicate == null) {
        break missingId;
      }

      id = R.id.layout_remove_account_reason_privacy;
      IconTextView layoutRemoveAccountReasonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_remove_account_reason_notification;
      IconTextView layoutRemoveAccountReasonNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonNotification == null) {
        break missingId;
      }

      id = R.id.layout_remove_account_reason_useless;
      IconTextView layoutRemoveAccountReasonUseless = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonUseless == null) {
        break missingId;
      }

      id = R.id.edit_remove_account_reason;
      EditText editRemoveAccountReason = ViewBindings.findChildViewById(rootView, id);
      if (editRemoveAccountReason == null) {
        break missingId;
      }

      id = R.id.btn_remove_account;
      IconTextView btnRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.layout_remove_account;
      TextView layoutRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccount == null) {
        break missingId;
      }

      return new LayoutRemoveAccountBinding((LinearLayout) rootView, layoutRemoveAccountReasonDuplicate, layoutRemoveAccountReasonPrivacy, layoutRemoveAccountReasonNotification, layoutRemoveAccountReasonUseless, editRemoveAccountReason, btnRemoveAccount, layoutRemoveAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
