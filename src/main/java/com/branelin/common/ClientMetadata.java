/*
 * Gathers device, app, display and carrier details once in the constructor and shares them through
 * one process-wide instance that getInstance creates lazily and getExistingInstance only reads.
 * Most values are fixed after construction, but network type, screen density and orientation are
 * read live on each call. The unique id starts as a hashed Android ID and setAdvertisingInfo
 * replaces it with an advertising id. That id and the ad-tracking flags are read and written only
 * through synchronized methods, so they share the instance lock. The nested BranelinNetworkType
 * turns platform network kinds into numeric codes, which its toString emits.
 */
package com.branelin.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.branelin.common.logging.BranelinLog;
import com.branelin.common.util.Utils;

/**
 * A class for accessing device specific information and settings.
 */
public class ClientMetadata {
    private final Context appContext;
    private final ConnectivityManager connectivityManager;

    private final String manufacturer;

    private final String model;

    private final String product;

    private final String osVersion;

    private final String sdkVersion;

    private final String appVersion;

    private final String networkOperatorCode;

    private final String networkCountryIso;

    private final String simCountryIso;

    private final int screenWidth;
    private final int screenHeight;

    private final String packageName;

    private String appLabel;

    /**
     * Holds "sha:" plus the hashed Android ID until setAdvertisingInfo overwrites it with "adi:"
     * plus the advertising id; the instance lock guards it.
     */
    private String uniqueId;

    /**
     * Set only for a CDMA phone whose SIM is ready; otherwise it stays null.
     */
    private String simOperatorCode;

    /**
     * Starts as the network operator and is replaced by the SIM operator in the
     * CDMA-with-ready-SIM case below.
     */
    private String operatorCode;

    private String networkOperatorName;

    private String simOperatorName;

    /**
     * These two flags change only in setAdvertisingInfo and are read under the same lock as
     * uniqueId.
     */
    private boolean limitAdTracking = false;
    private boolean advertisingInfoSet = false;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed object
     * published by getInstance.
     */
    private static volatile ClientMetadata instance;

    public ClientMetadata(Context context) {
        // The application context is kept, so the shared instance holds no reference to a
        // shorter-lived context the caller passed in.
        this.appContext = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.product = Build.PRODUCT;
        this.osVersion = Build.VERSION.RELEASE;

        final WindowManager windowManager = (WindowManager)this.appContext.getSystemService((Context.WINDOW_SERVICE));
        final Display display = windowManager.getDefaultDisplay();
        // Width and height are captured once; a later rotation does not change them, unlike
        // getOrientation, which reads the current configuration.
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

        this.sdkVersion = "3.5.5";
        this.appVersion = retrieveAppVersion(this.appContext);
        final PackageManager packageManager = this.appContext.getPackageManager();
        this.packageName = context.getPackageName();

        ApplicationInfo applicationInfo = null;

        try {
            // If the lookup throws, applicationInfo stays null and appLabel is left null.
            applicationInfo = packageManager.getApplicationInfo(this.packageName, 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
            // Swallow if the package name is missing
        }

        if (applicationInfo != null) {
            // getApplicationLabel returns a CharSequence, which is cast to String here.
            this.appLabel = (String) packageManager.getApplicationLabel(applicationInfo);
        }

        final TelephonyManager telephonyManager = (TelephonyManager) this.appContext.getSystemService(Context.TELEPHONY_SERVICE);

        // Both operator fields start from the network operator; only operatorCode may be
        // overridden below.
        this.operatorCode = telephonyManager.getNetworkOperator();
        this.networkOperatorCode = telephonyManager.getNetworkOperator();

        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA &&
                telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            this.operatorCode = telephonyManager.getSimOperator();
            this.simOperatorCode = telephonyManager.getSimOperator();
        }

        this.networkCountryIso = telephonyManager.getNetworkCountryIso();
        this.simCountryIso = telephonyManager.getSimCountryIso();

        // If reading the operator names throws SecurityException, both names are left null;
        // simOperatorName is also null when the SIM is not ready.
        try {
            this.networkOperatorName = telephonyManager.getNetworkOperatorName();

            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                this.simOperatorName = telephonyManager.getSimOperatorName();
            }
        } catch (SecurityException e) {
            this.networkOperatorName = null;
            this.simOperatorName = null;
        }

        // Uniquely identify this device
        this.uniqueId = computeHashedAndroidId(appContext);
    }

    /**
     * Returns the installed package's versionName, or logs and returns null on any exception.
     */
    private static String retrieveAppVersion(final Context context) {
        try {
            final String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            BranelinLog.logConfig("Failed to retrieve PackageInfo#versionName.");
            return null;
        }
    }

    /**
     * A null Android ID gives just "sha:"; otherwise the result is "sha:" followed by the SHA-1
     * hex digest from Utils.
     */
    private static String computeHashedAndroidId(final Context context) {
        final String androidIdOrEmpty = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return  "sha:" + (androidIdOrEmpty == null ? "" : Utils.sha1Hex(androidIdOrEmpty));
    }

    /**
     * Returns the shared instance or null, and never constructs one.
     */
    public static ClientMetadata getExistingInstance() {
        if (instance == null) {
            synchronized (ClientMetadata.class) {
                return instance;
            }
        }
        return instance;
    }

    /**
     * Double-checked locking: the context is used only by the call that creates the instance, and
     * later calls ignore the context they pass.
     */
    public static ClientMetadata getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientMetadata.class) {
                if (instance == null) {
                    instance = new ClientMetadata(context);
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * @return if Limit Ad Tracking is enabled
     */
    public synchronized boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }

    /**
     * Sets the "Limit Ad tracking" and the advertising identifier "Advertising ID"
     */
    public synchronized void setAdvertisingInfo(final String advertisingId,
            boolean limitAdTrackingEnabled) {
        // String concatenation turns a null advertisingId into "adi:null".
        this.uniqueId = "adi:" + advertisingId;
        this.limitAdTracking = limitAdTrackingEnabled;
        this.advertisingInfoSet = true;
    }

    /**
     * A function which returns the metadata network connection type information.
     *
     * @return the connection type
     */
    public BranelinNetworkType getActiveNetworkType() {
        // Without ACCESS_NETWORK_STATE the method returns UNKNOWN before touching
        // connectivityManager.
        if (appContext.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return BranelinNetworkType.UNKNOWN;
        }

        // On API 29 and above the transports are checked in order, so a network reporting both
        // Ethernet and Wi-Fi comes back as OTHERS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(
                    connectivityManager.getActiveNetwork());

            if (networkCapabilities == null) {
                return BranelinNetworkType.UNKNOWN;
            }

            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return BranelinNetworkType.OTHERS;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return BranelinNetworkType.WIFI;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // The cellular generation needs READ_PHONE_STATE; without it only the generic
                // MOBILE is reported.
                if (appContext.checkCallingOrSelfPermission(
                        android.Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    return BranelinNetworkType.fromNetworkSubtype(
                            ((TelephonyManager) appContext.getSystemService(
                                    Context.TELEPHONY_SERVICE)).getDataNetworkType());
                } else {
                    return BranelinNetworkType.MOBILE;
                }
            } else {
                return BranelinNetworkType.OTHERS;
            }
        } else {
            // On older releases a missing or disconnected active network gives UNKNOWN.
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                switch (activeNetworkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return BranelinNetworkType.WIFI;
                    case ConnectivityManager.TYPE_WIMAX:
                    case ConnectivityManager.TYPE_ETHERNET:
                    case ConnectivityManager.TYPE_BLUETOOTH:
                    case ConnectivityManager.TYPE_DUMMY:
                        return BranelinNetworkType.OTHERS;
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_MOBILE_DUN:  // Tethering Network
                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    case ConnectivityManager.TYPE_MOBILE_MMS:
                    case ConnectivityManager.TYPE_MOBILE_SUPL:
                        // The subtype decides the result, so an unrecognized mobile subtype yields
                        // UNKNOWN rather than MOBILE; an LTE subtype yields MOBILE_4G, which
                        // prints as "4".
                        return BranelinNetworkType.fromNetworkSubtype(activeNetworkInfo.getSubtype());
                    default:
                        return BranelinNetworkType.OTHERS;
                }
            } else {
                return BranelinNetworkType.UNKNOWN;
            }
        }
    }

    public synchronized String getUniqueId() {
        return uniqueId;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Read from current resources on each call rather than stored.
     */
    public float getDensity() {
        return appContext.getResources().getDisplayMetrics().density;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProduct() {
        return product;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    public String getNetworkOperatorCode() {
        return networkOperatorCode;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    /**
     * Reads the live configuration and reduces it to one letter, with "u" for undefined or any
     * other value.
     */
    public String getOrientation() {
        final int orientation = appContext.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "l";
            case Configuration.ORIENTATION_PORTRAIT:
                return "p";
            case Configuration.ORIENTATION_SQUARE:
                return "s";
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                return "u";
        }
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public String getSimOperatorCode() {
        return simOperatorCode;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    /**
     * @return a boolean determining if advertising info was set
     */
    public synchronized boolean isAdvertisingInfoSet() {
        return advertisingInfoSet;
    }

    /**
     * Declaration order differs from the codes, so code is the value to send, not ordinal(): WIFI
     * is declared third but has code 2.
     */
    public enum BranelinNetworkType {
        UNKNOWN(0),
        OTHERS(3),
        WIFI(2),
        MOBILE(1),
        MOBILE_4G(4),
        MOBILE_5G(5);

        private final int code;

        BranelinNetworkType(int code) {
            this.code = code;
        }

        /**
         * 2G and 3G radio types map to MOBILE, LTE-class types to MOBILE_4G, NR to MOBILE_5G, and
         * anything else to UNKNOWN.
         */
        private static BranelinNetworkType fromNetworkSubtype(final int type) {
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return MOBILE;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // LTE carrier aggregation
                    return MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return MOBILE_5G;
                default:
                    return UNKNOWN;
            }
        }

        @Override
        public String toString() {
            // Emits the numeric code, so MOBILE_5G prints as "5".
            return Integer.toString(code);
        }
    }
}
