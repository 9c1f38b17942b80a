/*
 * Hosts UserMenuFragment in the simple layout, sets the toolbar title and home-as-up flag, picks
 * bottom navigation index 4, and logs an "account" screen view on each resume.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.fragments.UserMenuFragment;

public class UserMenuActivity extends BaseActivity implements TrackScreenView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_simple);
        toolbarTitle = getString(R.string.activity_settings_title);
        showHomeAsUp = false;
        setupBottomNavigation(4);

        // replace rather than add, so a fragment restored into simple_fragment on recreation is
        // swapped out instead of stacked.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.simple_fragment, UserMenuFragment.newInstance())
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseAnalyticsDaemon.trackScreenView(this);
    }

    @Override
    public String getScreenName() {
        return "account";
    }
}
