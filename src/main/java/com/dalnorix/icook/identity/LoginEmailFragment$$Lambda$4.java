/*
 * Action1 that holds a single TextInputLayout and, on every call, shows the received String as
 * that layout's error, where null removes any error shown.
 */
package com.dalnorix.icook.identity;

import android.support.design.widget.TextInputLayout;

import rx.functions.Action1;

final /* synthetic */ class LoginEmailFragment$$Lambda$4 implements Action1 {
    private final TextInputLayout arg$1;

    private LoginEmailFragment$$Lambda$4(TextInputLayout textInputLayout) {
        this.arg$1 = textInputLayout;
    }

    static Action1 lambdaFactory$(TextInputLayout textInputLayout) {
        return new LoginEmailFragment$$Lambda$4(textInputLayout);
    }

    @Override
    public void call(Object obj) {
        // The double cast accepts null, but any non-String object throws ClassCastException.
        this.arg$1.setError((CharSequence) (String) obj);
    }
}
