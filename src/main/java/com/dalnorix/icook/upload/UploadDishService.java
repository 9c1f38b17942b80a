/*
 * Posts a dish for a recipe, sending a description, a picture file and the recipe id as three
 * request bodies. Progress and outcome are shown through one status-bar notification with id 0 and
 * a local broadcast. onHandleIntent reads the three extras and calls uploadDish. That method posts
 * a progress notification, resolves the picture URI and starts the network call asynchronously,
 * with no retry. handleResult and handleError later run on the main thread and end in
 * showUploadSuccess or showUploadFailure, and each of those sends the broadcast.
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
import com.dalnorix.icook.network.DishResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UploadDishService extends IntentService {

    private static final String TAG = UploadDishService.class.getSimpleName();
    /**
     * Set at the start of each onHandleIntent and shared by the notify and cancel calls in the
     * helpers.
     */
    private NotificationManager notificationManager;

    public UploadDishService() {
        super("UploadDishService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle value = intent.getExtras();
        Timber.d("extra %s", value.toString());
        // Bundle.getInt returns 0 when recipeId is absent, so a missing id is sent as "0".
        uploadDish(value.getString("description"), value.getString("pictureUri"), value.getInt("recipeId"));
    }

    private void uploadDish(String description, String pictureUri, Integer id) {

        Intent intent = new Intent();
        // The content intent wraps an empty Intent. FLAG_UPDATE_CURRENT is combined with
        // FLAG_IMMUTABLE, so senders cannot alter that intent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("愛料理，料理").setContentText("上傳中...").setSmallIcon(R.drawable.pot_icon)
                .setContentIntent(pIntent)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setTicker("正在上傳");
        // Id 0 is reused by every later notify and cancel, so the final notification replaces this
        // ongoing progress one.
        notificationManager.notify(0, builder.build());

        String path = FileUtils.getPath(UploadDishService.this, Uri.parse(pictureUri));
        if (!TextUtils.isEmpty(path)) {

            File file = new File(path);
            RequestBody picture = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The recipe id and description travel as text/plain parts beside the binary picture.
            // For example, id 42 is sent as the string "42".
            RequestBody recipeId = RequestBody.create(MediaType.parse("text/plain"), id.toString());
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), description);

            // subscribe returns at once, so onHandleIntent can return before the upload finishes.
            // The result and error callbacks run later on the main thread through observeOn.
            iCookClient.createClient().postDish(recipeId, body, picture)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> handleResult(builder, result),
                            error -> handleError(builder, error)
                    );
        } else {
            // When the picture URI cannot be resolved to a path, no request is made, and the user
            // sees the failure notification and broadcast immediately.
            showUploadFailure(builder, null);
        }
    }

    private void handleResult(NotificationCompat.Builder builder, DishResult result) {
        // Only the code "101" means the dish was accepted, and every other code takes the failure
        // path.
        if (result.getCode().equals("101")) {
            // The progress notification is cancelled before the final one is posted under the same
            // id.
            notificationManager.cancel(0);
            showUploadSuccess(builder);
        } else {
            notificationManager.cancel(0);
            showUploadFailure(builder, null);
        }
    }

    private void handleError(NotificationCompat.Builder builder, Throwable error) {
        Timber.e(error);
        Timber.d("cause: %s", error.getMessage());

        // The exception's toString becomes the notification text, so it is shown instead of the
        // default failure message.
        showUploadFailure(builder, error.toString());
    }

    /**
     * Unlike the avatar flow, success here only updates the notification and broadcasts, and it
     * triggers no refresh.
     */
    private void showUploadSuccess(@NonNull NotificationCompat.Builder builder) {
        builder.setContentText("上傳完成")
                // Removes the progress bar
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setTicker("上傳完成！");
        notificationManager.notify(0, builder.build());

        broadcastResult(true);

    }

    private void showUploadFailure(@NonNull NotificationCompat.Builder builder, @Nullable String message) {
        // A null or empty message falls back to the default failure text.
        if (TextUtils.isEmpty(message)) {
            message = "上傳失敗，請重新上傳";
        }

        // Auto-cancel is not set, so the failure notification is not dismissed by tapping it.
        builder.setContentText(message)
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setTicker(message);

        notificationManager.notify(0, builder.build());

        broadcastResult(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    private void broadcastResult(Boolean result) {
        // Listeners for this action read the "complete" extra, which holds either "Upload Success"
        // or "Upload Failed".
        Intent intent = new Intent("dishUploadIntent");

        if (result) {
            intent.putExtra("complete", "Upload Success");
        } else {
            intent.putExtra("complete", "Upload Failed");
        }

        LocalBroadcastManager.getInstance(UploadDishService.this).sendBroadcast(intent);
    }
}
