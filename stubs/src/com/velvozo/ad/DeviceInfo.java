// Stand-in for part of the VelvoZo (ClickForce) ad SDK 3.10.0, com.velvozo.ad, which no registry serves: only the members
// that the SDK files of the tree (AdManage, CFNativeAd) and the app's ad/velvozo mediation adapter call.
package com.velvozo.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device values an ad request carries, each already a query pair ("key=value"). */
public class DeviceInfo {
    private static DeviceInfo instance;

    public String latitude;
    public String longitude;
    public String idParam;
    public String sdkParam;
    public String tcn;
    public String firstParam;
    public String secondParam;
    public String thirdParam;
    public String fourthParam;
    public String fifthParam;
    public String sixthParam;
    public String seventhParam;
    public String eighthParam;
    public String ninthParam;
    public String tenthParam;
    public String eleventhParam;
    public String twelfthParam;
    public String thirteenthParam;

    private DeviceInfo(Context context) {
        String carrier = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getNetworkOperatorName() != null) carrier = tm.getNetworkOperatorName();
        idParam = "pkg=" + context.getPackageName();
        sdkParam = "sdkv=3.10.0";
        tcn = "tcn=" + carrier;
        firstParam = "os=Android";
        secondParam = "osv=" + Build.VERSION.RELEASE;
        thirdParam = "brand=" + Build.BRAND;
        fourthParam = "model=" + Build.MODEL;
        fifthParam = "nt=" + networkType(context);
        sixthParam = tcn;
        seventhParam = idParam;
        eighthParam = "tablet=" + (AdManage.isTablet(context) ? 1 : 0);
        ninthParam = "lang=" + java.util.Locale.getDefault().getLanguage();
        tenthParam = "w=" + context.getResources().getDisplayMetrics().widthPixels;
        eleventhParam = "h=" + context.getResources().getDisplayMetrics().heightPixels;
        twelfthParam = "dpi=" + context.getResources().getDisplayMetrics().densityDpi;
        thirteenthParam = sdkParam;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) instance = new DeviceInfo(context.getApplicationContext());
        return instance;
    }

    /** "wifi", "mobile" or "none". */
    public static String networkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
