/*
 * Builds the settings screen from the preferences XML, titles the version entry with the app's
 * version name and code, shows the subscription entry only when iCook.vip is set, and offers
 * preference dialogs to ClearSearchHistoryDialog before the default handling.
 */
package com.dalnorix.icook.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This must run first, because the lookups below expect the "version" and "subscription"
        // keys to exist.
        addPreferencesFromResource(R.xml.preferences);
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity()
                .getPackageName(), 0);
            // For example, versionName "1.2" and versionCode 12 give the title "1.2 (12)".
            String version = String.format("%s (%d)", packageInfo.versionName, packageInfo
                .versionCode);
            findPreference("version")
                .setTitle(version);
            // The flag is read only here, so a later change shows up only when the fragment is
            // recreated.
            if (iCook.vip) {
                findPreference("subscription").setVisible(true);
            } else {
                findPreference("subscription").setVisible(false);
            }
            Timber.d("version: %s", version);
        } catch (PackageManager.NameNotFoundException e) {
            // On this path the version title and subscription visibility keep their XML values.
            e.printStackTrace();
        }
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // A true result means the helper handled this preference, so the default dialog is
        // skipped.
        if (ClearSearchHistoryDialog.onDisplayPreferenceDialog(this, preference)) {
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }
}
