/*
 * Enriches each Puree log in place with app version name, visitor instance ID, timestamp, username
 * and user agent, then returns the same object so no log is dropped.
 */
package com.dalnorix.icook.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cookpad.puree.PureeFilter;
import com.google.gson.JsonObject;
import com.dalnorix.icook.iCook;

import javax.annotation.Nullable;

import timber.log.Timber;

public class AddUserInfoFilter implements PureeFilter {

    private Context context;

    public AddUserInfoFilter(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public JsonObject apply(JsonObject jsonLog) {
        try {
            // If this lookup throws, the catch skips every field below, and the log is returned
            // without any of them.
            jsonLog.addProperty("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            jsonLog.addProperty("visitor", iCook.getInstanceID());
            // Seconds since epoch: 1,500,123 ms becomes 1500.
            jsonLog.addProperty("time", (int) (System.currentTimeMillis() / 1000));
            jsonLog.addProperty("user", iCook.username);
            jsonLog.addProperty("user_agent", iCook.getUserAgent());
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        Timber.d("jsonLog = %s", jsonLog);
        return jsonLog;
    }
}
