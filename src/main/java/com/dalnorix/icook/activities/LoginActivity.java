/*
 * Login screen hosting LoginFragment; it closes itself on any resume once iCook reports a
 * logged-in user.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.LoginFragment;
import com.dalnorix.icook.iCook;

public class LoginActivity extends BaseActivity {
  public static final int FACEBOOK_LOGIN = 1;
  private LoginFragment loginFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_only_fragment);
    mTitle = getString(R.string.title_login);

    // Only on a fresh start; after recreation the fragment manager restores the existing fragment.
    if (savedInstanceState == null) {
      final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      if (loginFragment != null) ft.remove(loginFragment);
      loginFragment = LoginFragment.newInstance();
      ft.add(R.id.simple_fragment, loginFragment).commit();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, including the return from another screen that completed the login.
    if (iCook.isLoggedIn()) finish();
  }
}
