/*
 * Sign-up screen that passes the "accessToken" and "loginResult" intent extras into
 * SignupFragment.newInstance.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.SignupFragment;

public class SignupActivity extends BaseActivity {
  private SignupFragment signupFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_container);
    mTitle = getString(R.string.title_signup);
    Intent intent = getIntent();

    // Every onCreate, including after recreation, removes whatever fragment sits in the container
    // and adds a new one built from the current extras, so state held in the old fragment is
    // discarded.
    final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    signupFragment = (SignupFragment) getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
    if (signupFragment != null) ft.remove(signupFragment);
    signupFragment = SignupFragment.newInstance(intent.getStringExtra("accessToken"), intent.getStringExtra("loginResult"));

    ft.add(R.id.simple_fragment, signupFragment).commit();
  }
}
