/*
 * Provides the default SharedPreferences and a PrefDaemon, each built from the ICook passed in.
 */
package com.dalnorix.icook.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.daemons.PrefDaemon;

import javax.inject.Inject;
import javax.inject.Singleton;

public class PrefManagerModule {

    @Inject
    @Singleton
    SharedPreferences provideSharedPreferences(ICook app){
        // Uses the application context, so the preferences come from the app-wide default file.
        return PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
    }

    @Inject
    @Singleton
    PrefDaemon providePrefDaemon(ICook app){
        return new PrefDaemon(app);
    }

}
