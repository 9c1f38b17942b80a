/*
 * Holds the SDK's networking entry points and two helpers. AdRequest fetches the advertising ID
 * off the main thread. Its onPostExecute then builds an ad-server query from that ID, the zone id
 * and DeviceInfo parameters, and starts AdManage$AdRequest$1 at stage 1. sendExceptionReport and
 * reportException hand text to the AdManage$1 uploader, and feebackURL sends a GET to a tracking
 * URL and returns its status. AdRequest keeps its Context and the last response in static fields
 * shared by all instances. isTablet and sha256Prefix stand alone.
 */
package com.velvozo.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velvozo.ad.Listener.AdManageListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public abstract class AdManage {

    public static boolean isTablet(Context context) {
        // Masking keeps only the screen-size bits; 3 and 4 are the large and xlarge buckets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= 3);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mWM = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mWM.getDefaultDisplay().getMetrics(metrics);
        // A large screen is not enough: the density must also be one of the listed buckets, so a
        // large screen at 120 dpi returns false.
        return (xlarge && ((metrics.densityDpi == 160) || (metrics.densityDpi == 160)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_TV)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_280)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_400)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_560)
                || (metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH)));
    }

    public static void sendExceptionReport(String mZoneId, String mMacaddress, String msg, String methodName) {
        // Returns at once; the upload runs on the AsyncTask executor and its status is not read by
        // any caller.
        new AdManage$1(mZoneId, mMacaddress, methodName, msg).execute();
    }


    public static String sha256Prefix(String text) {
        String sha256 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update(text.getBytes("utf8"));
            // BigInteger drops leading zero bytes, so %064x pads back to 64 hex digits, e.g. a
            // digest starting with byte 0x0a still starts with "0a". The first 36 characters are
            // returned.
            sha256 = String.format("%064x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha256.substring(0, 36);
    }

    /**
     * The caller sets zoneId, placementId and listener, then calls execute(); the advertising ID
     * lookup and the ad fetch run one after the other.
     */
    public static class AdRequest extends AsyncTask<Void, Void, String> {
        public String adId;

        public static String response;
        /**
         * Static and set to the application context, so every AdRequest shares the Context of the
         * most recently constructed one.
         */
        public static Context context;
        public AdManageListener listener;
        public String placementId;
        public String zoneId;

        public AdRequest(Context context) {
            AdRequest.context = context.getApplicationContext();
        }

        @Override
        public final String doInBackground(Void... params) {
            AdvertisingIdClient.Info adInfo = null;
            String advertId = null;
            try {
                // getAdvertisingIdInfo blocks, so it runs here on the background thread; any
                // listed failure leaves adInfo null.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // With adInfo null this throws, and the catch substitutes "0", as the null check
                // below does for a null id.
                advertId = adInfo.getId();
            } catch (NullPointerException e) {
                e.printStackTrace();
                advertId = "0";
            }
            if (advertId == null) {
                advertId = "0";
            }
            return advertId;
        }

        @Override
        public final void onPostExecute(String advertId) {
            adId = "";
            // doInBackground never returns null, so adId holds the ID or "0" unless the ID is an
            // empty string.
            if (advertId != null && !"".equals(advertId)) {
                adId = advertId;
            }

            String p = "adid=0";
            if (advertId != null) {
                p = "adid=" + advertId;
            }

            // Each call reads one preformatted parameter from the DeviceInfo instance; all are
            // appended to the query joined by &.
            String firstParam = DeviceInfo.getInstance(context).firstParam;
            String secondParam = DeviceInfo.getInstance(context).secondParam;
            String thirdParam = DeviceInfo.getInstance(context).thirdParam;
            String fourthParam = DeviceInfo.getInstance(context).fourthParam;
            String fifthParam = DeviceInfo.getInstance(context).fifthParam;
            String sixthParam = DeviceInfo.getInstance(context).sixthParam;
            String seventhParam = DeviceInfo.getInstance(context).seventhParam;
            String eighthParam = DeviceInfo.getInstance(context).eighthParam;
            String ninthParam = DeviceInfo.getInstance(context).ninthParam;
            String tenthParam = DeviceInfo.getInstance(context).tenthParam;
            String eleventhParam = DeviceInfo.getInstance(context).eleventhParam;
            String twelfthParam = DeviceInfo.getInstance(context).twelfthParam;
            String thirteenthParam = DeviceInfo.getInstance(context).thirteenthParam;

            // Example: zoneId 12 and ID abc give a query starting z=12&adid=abc, followed by the
            // thirteen DeviceInfo parameters.
            String strURL = "https://ads.example/adserver/app.json?z=" + zoneId + "&" + p + "&" + firstParam + "&" + secondParam + "&" + thirdParam + "&" + fourthParam + "&" + fifthParam + "&" + sixthParam + "&" + seventhParam + "&" + eighthParam + "&" + ninthParam + "&" + tenthParam + "&" + eleventhParam + "&" + twelfthParam + "&" + thirteenthParam;

            if (!"".equals(strURL) && strURL.length() > 0) {
                // Stage 1 makes the fetch task parse the ad JSON and call onResult.
                new AdManage$AdRequest$1(this, 1).execute(strURL);
            }
        }

        public static void reportException(String mZoneId, String mMacaddress, String msg, String methodName) {
            // Static pass-through so the fetch task can report through sendExceptionReport.
            AdManage.sendExceptionReport(mZoneId, mMacaddress, msg, methodName);
        }
    }

    public static class feebackURL extends AsyncTask<String, Void, Integer> {
        /**
         * Both ids default to "0" and are used only as report path segments when the request
         * fails.
         */
        public String zoneId = "0";
        public String adId = "0";

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final Integer doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                if (params[0] == null || params[0].length() < 1) {
                    return 0;
                }
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(params[0]).openConnection());
                connection.setDoInput(true);
                int timeOut = 10000;
                // Error-tracking URLs get 1.5 s for both connect and read; other URLs get 10 s to
                // connect and no read timeout set here.
                if (params[0].contains("tracker.example/e")) {
                    timeOut = 1500;
                }
                connection.setConnectTimeout(timeOut);
                if (params[0].contains("tracker.example/e")) {
                    connection.setReadTimeout(timeOut);
                }
                // Sends the system http.agent string as the User-Agent.
                connection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                connection.connect();

                // Only the status is returned; the response body is not read.
                int statusCode = connection.getResponseCode();
                return statusCode;

            } catch (IOException e) {

                // On failure the trace is reported and 0 is returned, the same value as for an
                // empty URL, so the result does not tell the two apart.
                if (zoneId.length() < 1) {
                    zoneId = "0";
                }
                if (adId.length() < 1) {
                    adId = "0";
                }
                CharArrayWriter axisWriter = new CharArrayWriter();
                PrintWriter axisPrintWriter = new PrintWriter(axisWriter);
                e.printStackTrace(axisPrintWriter);
                axisPrintWriter.close();
                String exceptionAsStr = axisWriter.toString();

                sendExceptionReport(zoneId, adId, exceptionAsStr, "IOException");
            } catch (Exception e) {
                if (zoneId.length() < 1) {
                    zoneId = "0";
                }
                if (adId.length() < 1) {
                    adId = "0";
                }
                CharArrayWriter axisWriter = new CharArrayWriter();
                PrintWriter axisPrintWriter = new PrintWriter(axisWriter);
                e.printStackTrace(axisPrintWriter);
                axisPrintWriter.close();
                String exceptionAsStr = axisWriter.toString();

                sendExceptionReport(zoneId, adId, exceptionAsStr, "Exception");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return 0;
        }

        @Override
        public final void onPostExecute(Integer result) {

        }
    }
}
