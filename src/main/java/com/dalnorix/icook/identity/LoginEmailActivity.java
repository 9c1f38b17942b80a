/*
 * Activity that shows a fresh LoginEmailFragment in its single container and lets that fragment
 * store the signed-in user's credentials through the Google Credentials API. Each resume logs a
 * "sign_in_screen_saw" event and hands this activity to the analytics daemon, which can read the
 * screen name "login". saveCredential relies on a connected googleApiClient and does nothing
 * without one.
 */
package com.dalnorix.icook.identity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.analytic.TrackScreenView;

public class LoginEmailActivity extends BaseActivity implements TrackScreenView {

    private LoginEmailFragment loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_fragment);
        title = getString(R.string.activity_login_email_title);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // After recreation the fragment manager has already restored a fragment into this
        // container. That fragment is removed and a new instance added in the same transaction, so
        // the form starts from a new fragment every time.
        loginFragment = (LoginEmailFragment) getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
        if (loginFragment != null) transaction.remove(loginFragment);
        loginFragment = LoginEmailFragment.newInstance();
        transaction.add(R.id.simple_fragment, loginFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsDaemon.logEvent("sign_in_screen_saw", null);
        analyticsDaemon.trackScreen(this);
    }

    /**
     * Saves the user's credentials through the Credentials API
     * @param credential  The credentials to be saved
     */
    public void saveCredential(Credential credential) {
        // Without a connected client, nothing is saved and no message appears.
        if (googleApiClient == null || !googleApiClient.isConnected())
            return;

        Auth.CredentialsApi.save(googleApiClient, credential)
                .setResultCallback(status -> {
                    // A successful save shows a short toast; a failed status is passed to
                    // resolveResult together with 1.
                    if (status.isSuccess()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.save_credentials), Toast.LENGTH_SHORT).show();
                    } else {
                        resolveResult(status, 1);
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "login";
    }
}
