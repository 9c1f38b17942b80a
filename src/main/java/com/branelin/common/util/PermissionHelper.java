/*
 * Maps a small set of integer request codes to Android permissions, checks them, and asks for them
 * while remembering one result listener per code. Codes 17 and 19 mean audio recording, 18 camera
 * plus external-storage write, 20 external-storage read, and 21 drawing over other apps, which
 * goes through the system settings screen instead of the runtime dialog. A stored listener fires
 * only when the host passes its permission results to onRequestPermissionsResult, which removes it
 * and reports whether every permission was granted.
 */
package com.branelin.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.branelin.common.logging.Debug;

import java.lang.reflect.Method;

public class PermissionHelper {
    /**
     * Static map from request code to pending listener, shared by every caller; a second request
     * with the same code replaces the earlier listener.
     */
    private static SparseArray listeners = new SparseArray();
    /**
     * Settings.canDrawOverlays exists only from API 23, so older platforms throw NoSuchMethodError
     * and fall back to the app-op check.
     */
    private static boolean canDrawOverlays(Context context) {
        try {
            return Settings.canDrawOverlays(context);
        } catch (NoSuchMethodError e) {
            return hasOverlayAppOp(context);
        }
    }

    // Falls back to asking AppOpsManager for the overlay op (24) through reflection.
    private static boolean hasOverlayAppOp(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?>[] types = {int.class, int.class, String.class};
            Method checkOp = AppOpsManager.class.getMethod("checkOp", types);

            Integer mode = (Integer) checkOp.invoke(appOps, 24, Binder.getCallingUid(),
                context.getApplicationContext().getPackageName());

            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks the current grant for a request code without prompting; code 18 is true only when
     * both camera and write permissions are held, and unknown codes give false.
     */
    public static boolean hasPermission(Activity activity, int requestCode) {
        switch (requestCode) {
            case 17:
            case 19: {
                return ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
            }
            case 18: {
                return ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            }
            case 20: {
                return ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            }
            case 21: {
                return PermissionHelper.canDrawOverlays(activity);
            }
            default: {
                return false;
            }
        }
    }


    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Debug.logDebug("***onRequestPermissionsResult");
        // if request is cancel, the result arrays are empty.
        if (grantResults.length == 0) {
            return;
        }
        OnPermissionsResultListener listener = (OnPermissionsResultListener)listeners.get(requestCode);
        if (listener != null) {
            // Removed before notifying so each listener fires at most once, and a new request made
            // inside the callback keeps its own entry.
            listeners.remove(requestCode);

            // One denial fails the whole request: grant results GRANTED then DENIED for code 18
            // report false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    listener.onPermissionResult(false);
                    return;
                }
            }
            listener.onPermissionResult(true);
        }
    }

    /**
     * Unknown codes return without storing the listener, so it is never called.
     */
    public static void requestPermission(Activity activity, int requestCode, OnPermissionsResultListener listener) {
        String[] permissions;
        switch (requestCode) {
            case 17:
            case 19: {
                permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                break;
            }
            case 18: {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
            }
            case 20: {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            }
            case 21: {
                // Code 21 opens the overlay settings page for this package; its outcome comes back
                // as an activity result with code 21, not through the runtime permission callback.
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(permissionIntent, 21);
                listeners.put(requestCode, listener);
                return;
            }
            default: {
                return;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        listeners.put(requestCode, listener);
    }

    public interface OnPermissionsResultListener {
        void onPermissionResult(boolean hasPermission);
    }
}
