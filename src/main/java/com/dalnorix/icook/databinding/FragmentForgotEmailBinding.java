package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotEmailBinding {
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView title;

    /**
     * The email edit text and its enclosing TextInputLayout are separate arguments, with the edit
     * text first.
     */
    public FragmentForgotEmailBinding(RelativeLayout root, TextView textView, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.title = textView;
        this.emailInput = textInputEditText;
        this.emailLayout = textInputLayout;
    }
}
