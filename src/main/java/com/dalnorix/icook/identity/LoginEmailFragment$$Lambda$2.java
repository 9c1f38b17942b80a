/*
 * Action1 that keeps one TextInputLayout. On each call it casts the received object to String and
 * sets it as that layout's error text; a null value clears the error.
 */
package com.dalnorix.icook.identity;

import android.support.design.widget.TextInputLayout;

import rx.functions.Action1;

final /* synthetic */ class LoginEmailFragment$$Lambda$2 implements Action1 {
    private final TextInputLayout arg$1;

    private LoginEmailFragment$$Lambda$2(TextInputLayout textInputLayout) {
        this.arg$1 = textInputLayout;
    }

    static Action1 lambdaFactory$(TextInputLayout textInputLayout) {
        return new LoginEmailFragment$$Lambda$2(textInputLayout);
    }

    @Override
    public void call(Object obj) {
        // An argument that is not a String fails the cast with a ClassCastException.
        this.arg$1.setError((CharSequence) (String) obj);
    }
}
