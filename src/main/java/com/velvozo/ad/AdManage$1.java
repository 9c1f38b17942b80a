/*
 * Uploads one text report in the background and returns the HTTP status of the upload. The
 * constructor fixes the zone id, mac-address argument, method name and message, and
 * AdManage.sendExceptionReport then calls execute(). doInBackground builds a POST URL whose
 * filename is a path of month, day, zone id, method name and mac address, ending in a seconds
 * timestamp and a random UUID. It writes msg as UTF-8 and reads the response code. Any exception
 * makes the task return null instead of a status.
 */
package com.velvozo.ad;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class AdManage$1 extends AsyncTask<String, Void, Integer> {
    public final String zoneId;
    public final String macaddress;
    public final String methodName;
    public final String msg;

    public AdManage$1(String zoneId, String macaddress, String methodName, String msg) {
        this.zoneId = zoneId;
        this.macaddress = macaddress;
        this.methodName = methodName;
        this.msg = msg;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Integer doInBackground(String... strings) {
        HttpURLConnection connection = null;
        // Stays -1 until getResponseCode returns; a failure before that returns null, not -1.
        int statusCode = -1;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String today = dateFormat.format(date);
            // Both formatters use the device's default time zone, so the month and day folders
            // follow local time.
            String month = new SimpleDateFormat("yyyy-MM").format(date);
            String zoneId = this.zoneId;
            String macaddress = this.macaddress;

            String m = methodName;
            String z = zoneId;
            UUID uniqueKey = UUID.randomUUID();
            long unixTime = System.currentTimeMillis() / 1000L;
            // Seconds since the epoch plus a random UUID keep two reports in the same second from
            // sharing a filename.
            String filename = Long.valueOf(unixTime).toString() + "-" + uniqueKey;
            // %2F is an encoded slash, so all the path pieces travel inside the single filename
            // query value.
            URL strURL = new URL("https://reports.example/sdk_exception?bucket=cf-sdk-exception&filename=" + month + "%2F" + today + "%2F" + z + "%2F" + m + "%2F" + macaddress + "%2F" + filename);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(strURL.openConnection());
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            DataOutputStream axisWriter = new DataOutputStream(out);
            axisWriter.write(msg.getBytes("UTF-8"));
            // Reading the response code completes the request; the response body is never read.
            statusCode = connection.getResponseCode();
        } catch (Exception exception) {
            // Any failure, whether network or encoding, yields null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return statusCode;
    }
}
