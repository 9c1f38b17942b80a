/*
 * Hosts the notification settings fragment and sends each single setting change to the server as a
 * small JSON request. The settingChanged field links the network callback to onBackPressed: a
 * matching response code sets it, and going back then shows a confirmation toast. Error events on
 * the shared EventBus that carry this activity's TAG either pop the back stack on retry or push an
 * error fragment over the settings container.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.fragments.NotificationSettingsFragment;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationSettingsActivity extends BaseActivity implements TrackScreenView {

    private static final String TAG = "NotificationSettingsActivity";

    private boolean settingChanged = false;

    private NotificationSettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427500);
        toolbarTitle = "通知設定";

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one that was added before.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (settingsFragment != null) transaction.remove(settingsFragment);

            settingsFragment = NotificationSettingsFragment.newInstance();
            transaction.add(R.id.simple_fragment, settingsFragment).commit();
        }

        EventBus.Companion.observe(this)
                .c(error -> error.getTag().equals(TAG))
                .b(AndroidSchedulers.mainThread())
                .a(error -> {
                    // On retry, popping the back stack removes the error fragment pushed by the
                    // other branch and shows the settings fragment again. Back then returns to
                    // settings instead of leaving.
                    if (error.isRetry())
                        getSupportFragmentManager().popBackStack();
                    else
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.simple_fragment, ErrorFragment.newInstance(error))
                                .addToBackStack(null)
                                .commit();
                }, Timber::a);
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseAnalyticsDaemon.trackScreenView(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The check runs after super.onBackPressed. The flag is never cleared, so one successful
        // change makes every later back press show the toast.
        if (settingChanged)
            Toast.makeText(this, "設定修改完成", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a body of the form {"settings":{name:subs}}; for example ("foo", true) gives
     * {"settings":{"foo":true}}. If put throws, the error is only logged and the request still
     * goes out with whatever postObject holds.
     */
    public void setNotificationSetting(String name, boolean subs) {
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("settings", new JSONObject().put(name, subs));
        }
        catch (JSONException e) {
            Timber.a(e);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postObject.toString());
        ICookClient.createClient().setNotificationsSettings(body)
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(result -> {
                    // Only a response code equal to "142" marks the setting as changed. Any other
                    // code leaves the flag as it was.
                    if (result.getCode().equals("142"))
                        settingChanged = true;
                }, Timber::a);
    }

    /**
     * This name is what trackScreenView in onResume reports.
     */
    @Override
    public String getScreenName() {
        return "notification_settings";
    }

}
