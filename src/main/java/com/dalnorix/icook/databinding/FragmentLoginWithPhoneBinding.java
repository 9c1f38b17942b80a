/*
 * Binds fragment_login_with_phone: a ConstraintLayout root with a CountryCodePicker, a phone
 * number TextInputEditText, a send TextView and a help TextView. inflate builds the tree and
 * passes its root to bind, which checks the four children in that order and fails at the first
 * absent one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public final class FragmentLoginWithPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID like the other children; if the view under R.id.ccp is not a CountryCodePicker,
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText editPhoneNumber;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView textHelp;

  public FragmentLoginWithPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull CountryCodePicker ccp, @NonNull TextInputEditText editPhoneNumber, @NonNull TextView btnSend, @NonNull TextView textHelp) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.editPhoneNumber = editPhoneNumber;
    this.btnSend = btnSend;
    this.textHelp = textHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches it when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_with_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id follows each lookup; a layout lacking btn_send finds the picker and the phone field,
    // exits with id equal to R.id.btn_send and never searches text_help.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      TextInputEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLoginWithPhoneBinding((ConstraintLayout) rootView, ccp, editPhoneNumber, btnSend, textHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
