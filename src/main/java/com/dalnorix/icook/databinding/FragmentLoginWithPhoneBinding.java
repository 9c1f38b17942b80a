package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public final class FragmentLoginWithPhoneBinding {
    public final CountryCodePicker countryCodePicker;
    public final TextView footer;
    public final TextInputEditText phoneInput;
    public final TextView title;

    /**
     * Title and footer are both TextViews at the two ends of the list. The country picker precedes
     * the phone input.
     */
    public FragmentLoginWithPhoneBinding(ConstraintLayout root, TextView title, CountryCodePicker countryCodePicker, TextInputEditText textInputEditText, TextView footer) {
        this.title = title;
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = textInputEditText;
        this.footer = footer;
    }
}
