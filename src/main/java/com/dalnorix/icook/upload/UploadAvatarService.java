/*
 * Uploads a chosen avatar image as a raw binary body and reports progress and outcome through one
 * status-bar notification and a local broadcast. onHandleIntent reads the URI extra and calls
 * uploadAvatar, which posts a progress notification, resolves the URI to a file path and runs the
 * network call with up to three retries. The call blocks the worker thread until handleResult or
 * handleError has run on the main thread. The notification manager field is shared by every
 * helper, and all of them use notification id 0.
 */
package com.dalnorix.icook.upload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UploadAvatarService extends IntentService {

    /**
     * Set at the start of each onHandleIntent, before any helper that calls notify or cancel runs.
     */
    private NotificationManager notificationManager;

    public UploadAvatarService() {
        super("UploadAvatarService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle value = intent.getExtras();
        // Callers must supply an extras bundle holding the URI string under avatarUri.
        String uri = value.getString("avatarUri");
        uploadAvatar(uri);

    }

    private void uploadAvatar(String uri) {
        Timber.d("Uri = %s", uri);

        Intent intent = new Intent();
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("愛料理，頭像").setContentText("上傳中...").setSmallIcon(R.drawable.pot_icon)
                .setContentIntent(pIntent)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setTicker("正在上傳");
        // Every later notify and cancel in this class uses id 0, so each one replaces or removes
        // this indeterminate, ongoing progress notification.
        notificationManager.notify(0, builder.build());

        // An empty path means the upload is skipped, and the method returns with no request and no
        // broadcast.
        String path = FileUtils.getPath(this, Uri.parse(uri));
        if (!TextUtils.isEmpty(path)) {

            File file = new File(path);
            RequestBody avatar = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            // retry(3) resubscribes up to three more times, so doOnError sees only the last
            // attempt's failure. onErrorReturn then turns that error into a null item, which lets
            // the blocking wait end without throwing. doOnNext sits before onErrorReturn, so that
            // null never reaches handleResult. toBlocking().lastOrDefault keeps onHandleIntent
            // waiting until the callbacks that observeOn posts to the main thread have run.
            iCookClient.createClient().modifyAvatar(avatar)
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(result -> handleResult(builder, result))
                    .doOnError(error -> handleError(builder, error))
                    .onErrorReturn(error -> null)
                    .toBlocking()
                    .lastOrDefault(null);
        }
    }

    private void handleResult(NotificationCompat.Builder builder, SimpleResult result) {
        if (result != null) {
            Timber.d("code = %s", result.getCode());
            // Only the code "163" counts as success, and any other code goes to the failure
            // notification.
            if (result.getCode().equals("163")) {

                // The progress notification is removed before the final one is posted under the
                // same id.
                notificationManager.cancel(0);

                showUploadSuccess(builder);

            } else {
                notificationManager.cancel(0);
                showUploadFailure(builder, null);
            }
        }
    }

    private void handleError(NotificationCompat.Builder builder, Throwable error) {
        Timber.e(error);

        // No message is passed, so the default failure text is shown.
        showUploadFailure(builder, null);
    }

    private void showUploadSuccess(@NonNull NotificationCompat.Builder builder) {
        builder.setContentText("上傳完成")
                // Removes the progress bar
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setTicker("上傳完成！");
        notificationManager.notify(0, builder.build());

        broadcastResult(true);

        // The cast requires the application object to be an iCook instance. refreshMe runs only
        // after the success broadcast is sent.
        iCook app = (iCook) getApplication();
        app.refreshMe();
    }

    private void showUploadFailure(@NonNull NotificationCompat.Builder builder, @Nullable String message) {
        // A null or empty message falls back to the default failure text.
        if (TextUtils.isEmpty(message)) {
            message = "上傳失敗，請重新上傳";
        }

        // Unlike the success path, auto-cancel is not set, so tapping the failure notification
        // does not dismiss it.
        builder.setContentText(message)
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setTicker(message);
        notificationManager.notify(0, builder.build());

        broadcastResult(false);
    }

    private void broadcastResult(Boolean result) {
        // Receivers registered for this action read the outcome from the "complete" extra, which
        // holds either "Upload Success" or "Upload Failed".
        Intent intent = new Intent("avatarUploadIntent");

        if (result) {
            intent.putExtra("complete", "Upload Success");
        } else {
            intent.putExtra("complete", "Upload Failed");
        }

        LocalBroadcastManager.getInstance(UploadAvatarService.this).sendBroadcast(intent);
    }
}
