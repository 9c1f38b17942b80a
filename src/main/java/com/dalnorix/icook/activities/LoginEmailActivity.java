/*
 * Email login screen hosting LoginEmailFragment. saveCredential asks the Google credentials API to
 * store a credential; on success a toast confirms the login, otherwise the failed status goes to
 * resolveResult with request code 1.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.LoginEmailFragment;

public class LoginEmailActivity extends BaseActivity {
  private LoginEmailFragment loginEmailFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_container);
    mTitle = getString(R.string.title_login);

    // On recreation a restored fragment is kept and onCreate stops; a new fragment is added on a
    // fresh start or when none was restored.
    if (savedInstanceState != null) {
      loginEmailFragment = (LoginEmailFragment) getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
      if (loginEmailFragment != null)
        return;
    }
    final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if (loginEmailFragment != null)
      ft.remove(loginEmailFragment);
    loginEmailFragment = LoginEmailFragment.newInstance();
    ft.add(R.id.simple_fragment, loginEmailFragment).commit();
  }

  /**
   * Does nothing when the credentials client is null or not connected, so the credential is then
   * not saved and no toast appears.
   */
  public void saveCredential(@NonNull Credential credential) {
    if (credentialsApiClient != null && credentialsApiClient.isConnected()) {
      Auth.CredentialsApi.save(credentialsApiClient, credential)
          .setResultCallback(result -> handleSaveResult(result));
    }
  }

  /**
   * Called from the save result callback with the status of the save request.
   */
  final void handleSaveResult(Status status) {
    if (status.isSuccess()) {
      Toast.makeText(getApplicationContext(), getString(R.string.confirm_login_success), Toast.LENGTH_SHORT).show();
    } else {
      resolveResult(status, 1);
    }
  }
}
