/*
 * Shows the forgot-password form, passing the "email" intent extra into
 * ForgotPasswordFragment.newInstance.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.ForgotPasswordFragment;

public class ForgotPasswordActivity extends BaseActivity {
    static final String simpleName = ForgotPasswordActivity.class.getSimpleName();
    private ForgotPasswordFragment forgotPasswordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        mTitle = getString(R.string.title_forget_password);
        Intent intent = getIntent();
        String email = intent.getStringExtra("email");

        // There is no savedInstanceState check, so every onCreate, including after recreation,
        // removes any fragment already in the container and adds a fresh one built from the
        // intent's email, in a single transaction.
        forgotPasswordFragment = (ForgotPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (forgotPasswordFragment != null) ft.remove(forgotPasswordFragment);
        forgotPasswordFragment = ForgotPasswordFragment.newInstance(email);

        ft.add(R.id.simple_fragment, forgotPasswordFragment).commit();
    }

}
