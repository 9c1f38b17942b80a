/*
 * Binds the user detail form, whose root is a ScrollView, to typed fields. inflate builds
 * R.layout.fragment_user_detail and passes the tree to bind. bind looks up thirty-two ids in
 * alphabetical order of their names and stops at the first one missing. Twenty-five of the found
 * views become public fields. The other seven must exist but are not kept, so bind throws when any
 * of them is absent even though the binding offers no reference to it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserDetailBinding implements ViewBinding {
  /**
   * Typed ScrollView, unlike the LinearLayout roots of the other bindings here, so getRoot returns
   * a ScrollView and bind casts to that class.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final TextView btnEditPassword;
  @NonNull
  public final TextView btnRemoveAccount;
  /**
   * layoutAddress, layoutBirthday, layoutEmail, layoutFacebook, layoutName, layoutPhoneNumber and
   * layoutZipCode each have a TextInputEditText partner with the text prefix. layoutGender's
   * partner textGender is an AutoCompleteTextView instead. bind finds both members of each pair
   * independently, by id.
   */
  @NonNull
  public final TextInputLayout layoutAddress;
  @NonNull
  public final TextInputLayout layoutBirthday;
  @NonNull
  public final TextInputLayout layoutEmail;
  /**
   * A LinearLayout, not a TextInputLayout like its neighbours; textEmailValidation and
   * textEmailValidationCountdown are separate fields, and nothing here updates either, so their
   * content is set by the caller.
   */
  @NonNull
  public final LinearLayout layoutEmailValidation;
  @NonNull
  public final TextInputLayout layoutFacebook;
  @NonNull
  public final TextInputLayout layoutGender;
  @NonNull
  public final TextInputLayout layoutName;
  @NonNull
  public final TextInputLayout layoutPhoneNumber;
  @NonNull
  public final TextInputLayout layoutZipCode;
  @NonNull
  public final TextView textAccountManagerHint;
  @NonNull
  public final TextInputEditText textAddress;
  @NonNull
  public final TextInputEditText textBirthday;
  @NonNull
  public final TextView textBirthdayCouponHint;
  @NonNull
  public final TextInputEditText textEmail;
  @NonNull
  public final TextView textEmailValidation;
  @NonNull
  public final TextView textEmailValidationCountdown;
  @NonNull
  public final TextInputEditText textFacebook;
  @NonNull
  public final TextView textFooter;
  /**
   * Typed AutoCompleteTextView, so callers can attach an adapter of choices to it; a layout view
   * outside that class hierarchy makes bind throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView textGender;
  @NonNull
  public final TextView textHeader;
  @NonNull
  public final TextInputEditText textName;
  @NonNull
  public final TextInputEditText textPhoneNumber;
  @NonNull
  public final TextInputEditText textZipCode;
  /**
   * After rootView, parameters follow the alphabetical order of the field names. Many of the
   * twenty-five views share a type, so swapping two same-typed arguments still compiles; any edit
   * here and to the call in bind must keep positions aligned.
   */
  public FragmentUserDetailBinding(@NonNull ScrollView rootView, @NonNull TextView btnEditPassword, @NonNull TextView btnRemoveAccount, @NonNull TextInputLayout layoutAddress, @NonNull TextInputLayout layoutBirthday, @NonNull TextInputLayout layoutEmail, @NonNull LinearLayout layoutEmailValidation, @NonNull TextInputLayout layoutFacebook, @NonNull TextInputLayout layoutGender, @NonNull TextInputLayout layoutName, @NonNull TextInputLayout layoutPhoneNumber, @NonNull TextInputLayout layoutZipCode, @NonNull TextView textAccountManagerHint, @NonNull TextInputEditText textAddress, @NonNull TextInputEditText textBirthday, @NonNull TextView textBirthdayCouponHint, @NonNull TextInputEditText textEmail, @NonNull TextView textEmailValidation, @NonNull TextView textEmailValidationCountdown, @NonNull TextInputEditText textFacebook, @NonNull TextView textFooter, @NonNull AutoCompleteTextView textGender, @NonNull TextView textHeader, @NonNull TextInputEditText textName, @NonNull TextInputEditText textPhoneNumber, @NonNull TextInputEditText textZipCode) {
    this.rootView = rootView;
    this.btnEditPassword = btnEditPassword;
    this.btnRemoveAccount = btnRemoveAccount;
    this.layoutAddress = layoutAddress;
    this.layoutBirthday = layoutBirthday;
    this.layoutEmail = layoutEmail;
    this.layoutEmailValidation = layoutEmailValidation;
    this.layoutFacebook = layoutFacebook;
    this.layoutGender = layoutGender;
    this.layoutName = layoutName;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutZipCode = layoutZipCode;
    this.textAccountManagerHint = textAccountManagerHint;
    this.textAddress = textAddress;
    this.textBirthday = textBirthday;
    this.textBirthdayCouponHint = textBirthdayCouponHint;
    this.textEmail = textEmail;
    this.textEmailValidation = textEmailValidation;
    this.textEmailValidationCountdown = textEmailValidationCountdown;
    this.textFacebook = textFacebook;
    this.textFooter = textFooter;
    this.textGender = textGender;
    this.textHeader = textHeader;
    this.textName = textName;
    this.textPhoneNumber = textPhoneNumber;
    this.textZipCode = textZipCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The override narrows the return type to ScrollView, so callers can scroll the form without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView root itself, which bind expects; with true
    // it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the nullable annotation only holds when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so that a break leaves it holding the missing view's id. With
    // the alphabetical order, text_zip_code is reported only if all thirty-one earlier ids were
    // found.
    missingId: {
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

      id = R.id.layout_address;
      TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      // layout_address_information must be found for bind to succeed, but the local is dropped
      // after the null check and no field keeps it; code needing it must search getRoot() itself.
      id = R.id.layout_address_information;
      ConstraintLayout layoutAddressInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInformation == null) {
        break missingId;
      }

      id = R.id.layout_base_information;
      ConstraintLayout layoutBaseInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInformation == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      TextInputLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_email;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_email_validation;
      LinearLayout layoutEmailValidation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailValidation == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      TextInputLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      TextInputLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      // Another required view with no field, like layout_address_information and
      // layout_base_information above.
      id = R.id.layout_login_mehtods;
      ConstraintLayout layoutLoginMehtods = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginMehtods == null) {
        break missingId;
      }

      id = R.id.layout_name;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_account_manager_hint;
      TextView textAccountManagerHint = ViewBindings.findChildViewById(rootView, id);
      if (textAccountManagerHint == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextInputEditText textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      // text_address_hint is checked and then discarded like the ConstraintLayout groups; its
      // absence still ends bind with the exception below.
      id = R.id.text_address_hint;
      TextView textAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (textAddressHint == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextInputEditText textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_birthday_coupon_hint;
      TextView textBirthdayCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (textBirthdayCouponHint == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextInputEditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_email_validation;
      TextView textEmailValidation = ViewBindings.findChildViewById(rootView, id);
      if (textEmailValidation == null) {
        break missingId;
      }

      id = R.id.text_email_validation_countdown;
      TextView textEmailValidationCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textEmailValidationCountdown == null) {
        break missingId;
      }

      id = R.id.text_facebook;
      TextInputEditText textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.text_gender;
      // The result is cast to AutoCompleteTextView at this assignment; a mismatch fails here with
      // ClassCastException, not through the missing-id path.
      AutoCompleteTextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextInputEditText textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextInputEditText textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      // The three text_section_ lookups are the last of the seven required views without fields.
      id = R.id.text_section_account;
      TextView textSectionAccount = ViewBindings.findChildViewById(rootView, id);
      if (textSectionAccount == null) {
        break missingId;
      }

      id = R.id.text_section_address;
      TextView textSectionAddress = ViewBindings.findChildViewById(rootView, id);
      if (textSectionAddress == null) {
        break missingId;
      }

      id = R.id.text_section_information;
      TextView textSectionInformation = ViewBindings.findChildViewById(rootView, id);
      if (textSectionInformation == null) {
        break missingId;
      }

      id = R.id.text_zip_code;
      TextInputEditText textZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textZipCode == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups passed; the seven unstored locals go out of
      // scope here, and the cast requires rootView to be a ScrollView.
      return new FragmentUserDetailBinding((ScrollView) rootView, btnEditPassword, btnRemoveAccount, layoutAddress, layoutBirthday, layoutEmail, layoutEmailValidation, layoutFacebook, layoutGender, layoutName, layoutPhoneNumber, layoutZipCode, textAccountManagerHint, textAddress, textBirthday, textBirthdayCouponHint, textEmail, textEmailValidation, textEmailValidationCountdown, textFacebook, textFooter, textGender, textHeader, textName, textPhoneNumber, textZipCode);
    }
    // Example: with text_email absent, nineteen lookups pass, id holds R.id.text_email, and the
    // exception message ends with its package:id/text_email name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
