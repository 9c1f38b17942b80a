/*
 * Binds fragment_dialog_phone_verification_promo: a ConstraintLayout root with a phone
 * verification TextView and a next-time TextView. inflate produces the tree and bind requires both
 * children before returning a binding.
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

public final class FragmentDialogPhoneVerificationPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPhoneVerification;

  /**
   * R.id names map to one app-wide integer, so btn_next_time here is the same ID value the
   * notification permission binding searches for.
   */
  @NonNull
  public final TextView btnNextTime;

  public FragmentDialogPhoneVerificationPromoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPhoneVerification, @NonNull TextView btnNextTime) {
    this.rootView = rootView;
    this.btnPhoneVerification = btnPhoneVerification;
    this.btnNextTime = btnNextTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPhoneVerificationPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPhoneVerificationPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches it when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_phone_verification_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPhoneVerificationPromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The verification button is searched first; if it is absent id stays
    // R.id.btn_phone_verification and btn_next_time is never searched.
    missingId: {
      id = R.id.btn_phone_verification;
      TextView btnPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneVerification == null) {
        break missingId;
      }

      id = R.id.btn_next_time;
      TextView btnNextTime = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTime == null) {
        break missingId;
      }

      return new FragmentDialogPhoneVerificationPromoBinding((ConstraintLayout) rootView, btnPhoneVerification, btnNextTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
