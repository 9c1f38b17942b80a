/*
 * Fills the six view fields of a LoginFragment from an inflated layout by id, and clears them
 * again on unbind.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails when the id is missing or the view has another type, and the failure
     * message names the field.
     */
    public LoginFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.buttonLoginEmail = Utils.findRequiredViewAsType(source, R.id.btn_login_email, "field 'buttonLoginEmail'", Button.class);
        target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.text_signup, "field 'buttonSignup'", Button.class);
        target.textSkip = Utils.findRequiredViewAsType(source, R.id.text_skip, "field 'textSkip'", TextView.class);
        target.textUserVoice = Utils.findRequiredViewAsType(source, R.id.text_uservoice, "field 'textUserVoice'", TextView.class);
        target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.progressBar1 = null;
        target.buttonLoginEmail = null;
        target.buttonSignup = null;
        target.textSkip = null;
        target.textUserVoice = null;
        target.buttonClose = null;
        this.target = null;
    }
}
