// Stand-in for jp.co.recruit_mp:android-RMP-Appirater 1.x (RmpAppirater), which no registry here serves.
// Counts launches in its own SharedPreferences, asks the app's condition with those counts and dates, and
// shows a rate dialog (rate opens the store page, later sets the reminder date, cancel stops future
// prompts); the listener hears onComplete when the dialog closes or onNotShownDialog when it isn't shown.
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import java.util.Date;

public class RmpAppirater {
    private static final String PREFS = "rmp_appirater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String VERSION_LAUNCH_COUNT = "version_launch_count";
    private static final String FIRST_LAUNCH = "first_launch_date";
    private static final String VERSION_CODE = "version_code";
    private static final String PREVIOUS_VERSION_CODE = "previous_version_code";
    private static final String RATE_CLICK = "rate_click_date";
    private static final String REMINDER_CLICK = "reminder_click_date";
    private static final String DO_NOT_SHOW_AGAIN = "do_not_show_again";

    /** The default condition: 10 launches and 7 days after the first, never after rating or "no". */
    private static final ShowRateDialogCondition DEFAULT_CONDITION =
            (launches, versionLaunches, firstLaunch, version, previousVersion, rateClick, reminderClick, doNotShowAgain) ->
                    !doNotShowAgain && rateClick == null && launches >= 10
                            && System.currentTimeMillis() - firstLaunch >= 7L * 24 * 3600 * 1000
                            && (reminderClick == null || System.currentTimeMillis() - reminderClick.getTime() >= 24L * 3600 * 1000);

    public static void appLaunched(Context context) {
        appLaunched(context, DEFAULT_CONDITION, new Options(), null);
    }

    public static void appLaunched(Context context, ShowRateDialogCondition condition, Options options) {
        appLaunched(context, condition, options, null);
    }

    public static void appLaunched(Context context, ShowRateDialogCondition condition, Options options, OnCompleteListener listener) {
        SharedPreferences prefs = prefs(context);
        int version = versionCode(context);
        int storedVersion = prefs.getInt(VERSION_CODE, version);
        SharedPreferences.Editor edit = prefs.edit();
        if (!prefs.contains(FIRST_LAUNCH)) edit.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        if (storedVersion != version) {
            edit.putInt(PREVIOUS_VERSION_CODE, storedVersion).putLong(VERSION_LAUNCH_COUNT, 0);
        }
        edit.putInt(VERSION_CODE, version)
                .putLong(LAUNCH_COUNT, prefs.getLong(LAUNCH_COUNT, 0) + 1)
                .putLong(VERSION_LAUNCH_COUNT, (storedVersion != version ? 0 : prefs.getLong(VERSION_LAUNCH_COUNT, 0)) + 1)
                .apply();
        tryToShowPrompt(context, condition, options, listener);
    }

    public static void tryToShowPrompt(Context context, ShowRateDialogCondition condition, Options options, OnCompleteListener listener) {
        SharedPreferences prefs = prefs(context);
        boolean show = (condition != null ? condition : DEFAULT_CONDITION).isShowRateDialog(
                prefs.getLong(LAUNCH_COUNT, 0),
                prefs.getLong(VERSION_LAUNCH_COUNT, 0),
                prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis()),
                prefs.getInt(VERSION_CODE, versionCode(context)),
                prefs.getInt(PREVIOUS_VERSION_CODE, 0),
                date(prefs, RATE_CLICK),
                date(prefs, REMINDER_CLICK),
                prefs.getBoolean(DO_NOT_SHOW_AGAIN, false));
        if (show) {
            showRateDialog(context, options, listener);
        } else if (listener != null) {
            listener.onNotShownDialog();
        }
    }

    public static void showRateDialog(final Context context, Options options, final OnCompleteListener listener) {
        final SharedPreferences prefs = prefs(context);
        Options o = options != null ? options : new Options();
        new AlertDialog.Builder(context)
                .setTitle(o.getDialogTitle())
                .setMessage(o.getDialogMessage())
                .setPositiveButton(o.getDialogRateButtonText(), (d, w) -> {
                    prefs.edit().putLong(RATE_CLICK, System.currentTimeMillis()).apply();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton(o.getDialogRateLaterButtonText(), (d, w) ->
                        prefs.edit().putLong(REMINDER_CLICK, System.currentTimeMillis()).apply())
                .setNegativeButton(o.getDialogRateCancelButtonText(), (d, w) ->
                        prefs.edit().putBoolean(DO_NOT_SHOW_AGAIN, true).apply())
                .setOnDismissListener(d -> {
                    if (listener != null) listener.onComplete();
                })
                .show();
    }

    public static void resetAllData(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Date date(SharedPreferences prefs, String key) {
        return prefs.contains(key) ? new Date(prefs.getLong(key, 0)) : null;
    }

    @SuppressWarnings("deprecation")
    private static int versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static class Options {
        private CharSequence dialogTitle = "Rate this app";
        private CharSequence dialogMessage = "If you enjoy this app, would you mind taking a moment to rate it?";
        private CharSequence dialogRateButtonText = "Rate";
        private CharSequence dialogRateLaterButtonText = "Remind me later";
        private CharSequence dialogRateCancelButtonText = "No, thanks";

        public Options() {
        }

        public Options(CharSequence title, CharSequence message, CharSequence rate, CharSequence later, CharSequence cancel) {
            dialogTitle = title;
            dialogMessage = message;
            dialogRateButtonText = rate;
            dialogRateLaterButtonText = later;
            dialogRateCancelButtonText = cancel;
        }

        public CharSequence getDialogTitle() { return dialogTitle; }
        public void setDialogTitle(CharSequence v) { dialogTitle = v; }
        public CharSequence getDialogMessage() { return dialogMessage; }
        public void setDialogMessage(CharSequence v) { dialogMessage = v; }
        public CharSequence getDialogRateButtonText() { return dialogRateButtonText; }
        public void setDialogRateButtonText(CharSequence v) { dialogRateButtonText = v; }
        public CharSequence getDialogRateLaterButtonText() { return dialogRateLaterButtonText; }
        public void setDialogRateLaterButtonText(CharSequence v) { dialogRateLaterButtonText = v; }
        public CharSequence getDialogRateCancelButtonText() { return dialogRateCancelButtonText; }
        public void setDialogRateCancelButtonText(CharSequence v) { dialogRateCancelButtonText = v; }
    }

    public interface ShowRateDialogCondition {
        boolean isShowRateDialog(long appLaunchCount, long appThisVersionCodeLaunchCount, long firstLaunchDate,
                                 int appVersionCode, int previousAppVersionCode, Date rateClickDate,
                                 Date reminderClickDate, boolean doNotShowAgain);
    }

    public interface OnCompleteListener {
        void onComplete();

        void onNotShownDialog();
    }
}
