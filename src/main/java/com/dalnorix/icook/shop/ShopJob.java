/*
 * A scheduled android-job Job that fires a shopping reminder. It reads "id" and "name" from the
 * job's extras and posts a long toast on the main thread. It then finds the first entry in the
 * iCookAlarm array whose "id" equals that id, passes its index to f, and hands the array back to
 * the file's a method. Next it plays the default notification tone on the alarm stream when that
 * stream is not muted. Last, it posts a notification that opens ShoppingActivity with
 * HomePageActivity as its parent, and returns success.
 */
package com.dalnorix.icook.shop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import com.evernote.android.job.Job;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.dalnorix.icook.activities.HomePageActivity;

import org.json.JSONArray;

import java.io.IOException;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

public class ShopJob extends Job {
    @Override
    protected Result onRunJob(Params params) {
        Context context = getContext();
        PersistableBundleCompat extras = params.getExtras();
        Timber.a("%d %s", extras.getInt("id", -1), extras.getString("name", null));
        // A Toast must be shown from a thread with a Looper, so it is posted to the main looper
        // rather than shown from the job's thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, 2131624051, Toast.LENGTH_LONG).show();
            }
        });
        // The default of -1 applies when the extras carry no id, and then only an entry whose id
        // is -1 would match.
        int id = extras.getInt("id", -1);
        JSONArryFile alarmFile = new JSONObjDir(context.getFilesDir()).a("iCookAlarm");
        JSONArray alarmArray = alarmFile.a();
        // The loop breaks after the first match, so at most one entry is passed to f. The file's a
        // call also runs only when a match is found.
        for (int i = 0; i < alarmArray.a(); i++) {
            if (alarmArray.e(i).h("id") == id) {
                alarmArray.f(i);
                alarmFile.a(alarmArray);
                Timber.a("alarm saveArray receiver= %s", alarmArray);
                break;
            }
        }


        // The default notification tone is used, but it is routed to the alarm stream below, so
        // its volume follows the alarm setting.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(context, alarmSound);
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // At zero alarm volume the player is released without being prepared, so the tone is
            // skipped while the notification is still posted.
            if (mgr.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                mp.setAudioStreamType(AudioManager.STREAM_ALARM);
                mp.setLooping(false);
                // prepare is synchronous and must come before start. An IOException from it lands
                // in the catch below.
                mp.prepare();
                // The player releases itself only once playback ends, because the local mp is out
                // of reach after the method returns.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
            } else {
                mp.release();
            }
        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            // Any failure while setting the source, preparing or starting releases the player and
            // falls through to the notification, so a sound error never stops the reminder.
            e.printStackTrace();
            mp.release();
        }


        // recipe_name is an empty string rather than absent, so ShoppingFragment.onCreate can trim
        // it without a null.
        Intent contentIntent = new Intent(context, ShoppingActivity.class).putExtra("isFromAlarm", true).putExtra("recipe_name", "");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The back stack follows HomePageActivity's declared parent chain, so back from the opened
        // list goes to the home page.
        stackBuilder.addParentStack(HomePageActivity.class);
        stackBuilder.addNextIntent(contentIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and updates its extras
        // on each run.
        PendingIntent contentPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Since Android Oreo, notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Shop Job";
            String description = "Shop job";
            // Low importance keeps the notification itself silent, so the only sound is the
            // MediaPlayer tone above. Re-creating an existing channel does not duplicate it.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("ShopJob", name, importance);
            mChannel.setDescription(description);
            NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The channel id must match the one created above. Before Oreo the id is ignored.
        Notification notification = new NotificationCompat.Builder(getContext(), "ShopJob")
                                            .setContentTitle(context.getString(2131624050))
                                            .setContentText(extras.getString("name", null))
                                            .setContentIntent(contentPendingIntent)
                                            .setSmallIcon(2131231105)
                                            .build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
        // The fixed id 1 makes each new reminder replace the previous shopping notification
        // instead of stacking.
        notificationManagerCompat.notify(1, notification);

        return Result.SUCCESS;
    }
}
