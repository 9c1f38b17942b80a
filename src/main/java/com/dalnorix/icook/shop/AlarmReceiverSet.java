/*
 * Reads the saved iCookAlarm array and sets a wall-clock wakeup alarm for each entry at its
 * alarm_time. Each alarm broadcasts the entry's id and name to AlarmReceiver, which deletes the
 * entry once it fires.
 */
package com.dalnorix.icook.shop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

/**
 * Schedules every saved alarm again, each one delivered to {@link AlarmReceiver}.
 */
public class AlarmReceiverSet extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {

        //reset alarm
        JSONObjDir store = new JSONObjDir(context.getFilesDir());
        JSONArryFile saveArray = store.getJSONArryFile("iCookAlarm");
        JSONArray jsonArray = saveArray.get();
        for (int i = 0; i < jsonArray.length(); i++) {
            int id = jsonArray.optJSONObject(i).optInt("id");
            String name = jsonArray.optJSONObject(i).optString("name");
            long alarmTime = jsonArray.optJSONObject(i).optLong("alarm_time");
            Intent alarmReset_intent = new Intent(context, AlarmReceiver.class);
            alarmReset_intent.putExtra("name", name).putExtra("id", id);
            // The entry id serves as the request code, so each id gets its own PendingIntent, and
            // setting it again replaces that id's earlier alarm. With flags 0, an existing
            // PendingIntent is reused with its old extras.
            PendingIntent alarmReset_pendingIntent = PendingIntent.getBroadcast(context, id, alarmReset_intent, 0);
            AlarmManager alarmReset_alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmReset_alarm.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmReset_pendingIntent);
        }
        Timber.d("alarm saveArray set alarm = %s", jsonArray);

    }


}
