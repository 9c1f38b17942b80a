// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessaging), which no registry here serves.
// Makes one token for the install (kept in SharedPreferences) and hands it to the app's messaging service
// (the Service declared for com.google.firebase.MESSAGING_EVENT) through onNewToken, as the real SDK does.
// No message arrives from a server; a message is delivered by starting that service with a
// MESSAGING_EVENT intent whose extras are the message (see FirebaseMessagingService).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";
    private static final String PREFS = "com.google.firebase.messaging";

    private static FirebaseMessaging instance;

    private final Context context;
    private boolean autoInitEnabled = true;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging(applicationContext());
        return instance;
    }

    private static Context applicationContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context for FirebaseMessaging", e);
            }
        }
    }

    /** The install's token; made on first call and then handed to the app's messaging service. */
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(EXTRA_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(EXTRA_TOKEN, token).apply();
            Intent intent = serviceIntent().setAction(ACTION_NEW_TOKEN).putExtra(EXTRA_TOKEN, token);
            if (intent.getComponent() != null) {
                try {
                    context.startService(intent);
                } catch (IllegalStateException backgroundStart) {
                    android.util.Log.w("FirebaseMessaging", "Could not hand the new token to the messaging service", backgroundStart);
                }
            }
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(EXTRA_TOKEN).apply();
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** An explicit intent for the app's service that handles MESSAGING_EVENT (no component if none). */
    private Intent serviceIntent() {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty() && services.get(0).serviceInfo != null) {
            intent.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
        }
        return intent;
    }
}
