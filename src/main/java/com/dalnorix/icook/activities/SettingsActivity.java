/*
 * Shows a settings screen by placing a new settings fragment in the layout's container. A long
 * press on the toolbar flips the stored debugMode flag and reports the new state in a toast.
 */
package com.dalnorix.icook.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    private Fragment settingsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container_with_menu);
        mTitle = "設定";
        final FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment already in the container, such as one restored after recreation, is removed
        // first, so only one settings fragment ends up there.
        settingsFragment = getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
        if (settingsFragment != null) {
            fragTransaction.remove(settingsFragment);
        }
        settingsFragment = SettingsFragment.newInstance();
        fragTransaction.add(R.id.simple_fragment, settingsFragment).commit();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setEnabled(true);
        // The listener is attached in onPostCreate, after the content view set in onCreate exists.
        toolbar.setOnLongClickListener(this::onToolbarLongClick);
    }

    final boolean onToolbarLongClick(final View view) {
        fetchCategories();
        // Returning false leaves the long click unconsumed, so other long-click handling can still
        // run.
        return false;
    }

    private void fetchCategories() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset flag reads as false, so the first long press turns debug mode on.
        final boolean currentMode = sharedPref.getBoolean("debugMode", false);
        final boolean newMode = !currentMode;
        // apply() writes the preference in the background without blocking the UI thread.
        sharedPref.edit().putBoolean("debugMode", newMode).apply();
        Toast.makeText(this, newMode ? R.string.debug_mode_on : R.string.debug_mode_off, Toast.LENGTH_SHORT).show();
    }

}
