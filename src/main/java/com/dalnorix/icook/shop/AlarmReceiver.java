/*
 * Handles an alarm broadcast. It shows a toast and deletes the fired entry from the saved
 * iCookAlarm array, so AlarmReceiverSet will not schedule that entry again. It then plays the
 * default notification sound on the alarm stream. Last, it posts a notification that opens
 * ShoppingActivity with a back stack built for PopularRecipesActivity.
 */
package com.dalnorix.icook.shop;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.PopularRecipesActivity;

import org.json.JSONArray;

import java.io.IOException;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

/**
 * Used by {@link android.app.AlarmManager}
 */
public class AlarmReceiver extends BroadcastReceiver {
    private final String simpleClassName = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {


        // Requires extras holding an int id and a String name, as AlarmReceiverSet supplies.
        Bundle extraBundle = intent.getExtras();
        Timber.d("%d %s", extraBundle.getInt("id"), extraBundle.getString("name"));

        //Toast
        Toast.makeText(context, "愛料理提醒您，採買時間到囉~", Toast.LENGTH_LONG).show();

        // for  delete receive alarmID array
        int NotiID = extraBundle.getInt("id");
        JSONObjDir store = new JSONObjDir(context.getFilesDir());
        JSONArryFile saveArray = store.getJSONArryFile("iCookAlarm");
        JSONArray jsonArray = saveArray.get();

        // Only the first entry whose id matches is removed, and the file is rewritten only when a
        // match is found. An id absent from the store leaves the file untouched.
        for (int IDpos = 0; IDpos < jsonArray.length(); IDpos++) {
            if (jsonArray.optJSONObject(IDpos).optInt("id") == NotiID) {
                jsonArray.remove(IDpos);
                saveArray.set(jsonArray);
                Timber.d("alarm saveArray reciver= %s", jsonArray);
                break;
            }
        }

        // Instantiate a Builder object.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(context, ShoppingActivity.class);
        notifyIntent.putExtra("isFromAlarm", true);
        notifyIntent.putExtra("recipe_name", "");

        Uri mSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer player = new MediaPlayer();

        try {
            player.setDataSource(context, mSound);
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Sound plays only when the alarm stream volume is above zero; otherwise the player is
            // released without playing.
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                player.setAudioStreamType(AudioManager.STREAM_ALARM);
                player.setLooping(false);
                // The player releases itself when playback ends, since no reference to it outlives
                // onReceive.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.prepare();
                player.start();
            } else {
                player.release();
            }
        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            e.printStackTrace();
            // Any failure while setting up or starting playback also releases the player.
            player.release();
        }


        builder.setSmallIcon(R.drawable.pot_icon)
                .setContentTitle("採買時間到囉")
                .setContentText(extraBundle.getString("name"));
        // Puts the PendingIntent into the notification builder
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // The back stack holds the manifest-declared parents of PopularRecipesActivity, with the
        // ShoppingActivity intent added on top.
        taskStackBuilder.addParentStack(PopularRecipesActivity.class);
        taskStackBuilder.addNextIntent(notifyIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm reuse one PendingIntent and
        // refresh its extras. The notification is posted under the fixed id 1, so a later alarm
        // replaces an earlier notification still on screen.
        builder.setContentIntent(taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        // Notifications are issued by sending them to the
        // NotificationManager system service.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds an anonymous Notification object from the builder, and
        // passes it to the NotificationManager
        mNotificationManager.notify(1, builder.build());

    }
}
