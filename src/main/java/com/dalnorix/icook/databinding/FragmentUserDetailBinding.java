package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutEmail;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textAccountManagerHint;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final FrameLayout layoutBirthday;

  @NonNull
  public final TextView textBirthdayCouponHint;

  @NonNull
  public final TextView layoutName;

  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  @NonNull
  public final TextInputLayout layoutZipCode;

  @NonNull
  public final TextInputLayout layoutAddress;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textEmailValidation;

  @NonNull
  public final AutoCompleteTextView textGender;

  @NonNull
  public final TextInputLayout layoutGender;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView btnEditPassword;

  @NonNull
  public final TextView btnRemoveAccount;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textZipCode;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final FrameLayout autoCompleteView;

  public FragmentUserDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutEmail, @NonNull TextView textEmail, @NonNull TextView textAccountManagerHint, @NonNull TextView textHeader, @NonNull TextView textFooter, @NonNull FrameLayout layoutBirthday, @NonNull TextView textBirthdayCouponHint, @NonNull TextView layoutName, @NonNull TextInputLayout layoutPhoneNumber, @NonNull TextInputLayout layoutZipCode, @NonNull TextInputLayout layoutAddress, @NonNull TextView textPhoneNumber, @NonNull TextView textEmailValidation, @NonNull AutoCompleteTextView textGender, @NonNull TextInputLayout layoutGender, @NonNull TextView textBirthday, @NonNull TextView btnEditPassword, @NonNull TextView btnRemoveAccount, @NonNull TextView textName, @NonNull TextView textZipCode, @NonNull TextView textAddress, @NonNull FrameLayout autoCompleteView) {
    this.rootView = rootView;
    this.layoutEmail = layoutEmail;
    this.textEmail = textEmail;
    this.textAccountManagerHint = textAccountManagerHint;
    this.textHeader = textHeader;
    this.textFooter = textFooter;
    this.layoutBirthday = layoutBirthday;
    this.textBirthdayCouponHint = textBirthdayCouponHint;
    this.layoutName = layoutName;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutZipCode = layoutZipCode;
    this.layoutAddress = layoutAddress;
    this.textPhoneNumber = textPhoneNumber;
    this.textEmailValidation = textEmailValidation;
    this.textGender = textGender;
    this.layoutGender = layoutGender;
    this.textBirthday = textBirthday;
    this.btnEditPassword = btnEditPassword;
    this.btnRemoveAccount = btnRemoveAccount;
    this.textName = textName;
    this.textZipCode = textZipCode;
    this.textAddress = textAddress;
    this.autoCompleteView = autoCompleteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_email;
      FrameLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_account_manager_hint;
      TextView textAccountManagerHint = ViewBindings.findChildViewById(rootView, id);
      if (textAccountManagerHint == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      FrameLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.text_birthday_coupon_hint;
      TextView textBirthdayCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (textBirthdayCouponHint == null) {
        break missingId;
      }

      id = R.id.layout_name;
      TextView layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_zip_code;
      TextInputLayout layoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutZipCode == null) {
        break missingId;
      }

      id = R.id.layout_address;
      TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_email_validation;
      TextView textEmailValidation = ViewBindings.findChildViewById(rootView, id);
      if (textEmailValidation == null) {
        break missingId;
      }

      id = R.id.text_gender;
      AutoCompleteTextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      TextInputLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.btn_edit_password;
      TextView btnEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPassword == null) {
        break missingId;
      }

      id = R.id.btn_remove_account;
      TextView btnRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_zip_code;
      TextView textZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textZipCode == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.auto_complete_view;
      FrameLayout autoCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteView == null) {
        break missingId;
      }

      return new FragmentUserDetailBinding((LinearLayout) rootView, layoutEmail, textEmail, textAccountManagerHint, textHeader, textFooter, layoutBirthday, textBirthdayCouponHint, layoutName, layoutPhoneNumber, layoutZipCode, layoutAddress, textPhoneNumber, textEmailValidation, textGender, layoutGender, textBirthday, btnEditPassword, btnRemoveAccount, textName, textZipCode, textAddress, autoCompleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
