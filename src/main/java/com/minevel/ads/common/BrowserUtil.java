/*
 * Opens URLs either in MinevelBrowserActivity or in an external app, gated by two flags that both
 * start enabled. tryToOpenUrl prefers the in-app browser. The external path first parses the URL
 * as an intent URI, then falls back to a plain ACTION_VIEW. Two static helpers classify URLs
 * without touching instance state.
 */
package com.minevel.ads.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.URLUtil;

import com.minevel.internal.ads.common.MinevelBrowserActivity;

import java.net.URISyntaxException;

public class BrowserUtil {
    /**
     * True only for a play.google.com host that has an id query parameter. A URL without a host,
     * such as a relative path, returns false before the host is compared.
     */
    public static boolean isValidGooglePlayWebPage(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        if (host == null) {
            return false;
        }

        return host.equals("play.google.com") && uri.getQueryParameter("id") != null;
    }

    public static boolean isWebPage(String url) {
        // Null is rejected, and only the http and https schemes count, so market: or intent: URLs
        // return false.
        return url != null && (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url));
    }

    private Context mContext;
    private boolean isInternalBrowserEnabled = true;
    private boolean isExternalBrowserEnabled = true;

    public BrowserUtil(Context c) {
        mContext = c;
    }

    public void disableExternalBrowser() {
        isExternalBrowserEnabled = false;
    }

    public void disableInternalBrowser() {
        isInternalBrowserEnabled = false;
    }

    public void enableExternalBrowser() {
        isExternalBrowserEnabled = true;
    }

    public void enableInternalBrowser() {
        isInternalBrowserEnabled = true;
    }

    public void openUrlWithInAppBrowser(String url) {
        openUrlWithInAppBrowser(mContext, url);
    }

    public boolean tryToOpenUrl(String url) {
        // The in-app path wins whenever it is enabled and returns true without checking that the
        // activity actually started. The external flag is consulted only when the in-app path is
        // disabled. A false result means both are off or no app handled the URL.
        if (isInternalBrowserEnabled) {
            openUrlWithInAppBrowser(url);
            return true;
        }
        else if (isExternalBrowserEnabled) {
            return tryToOpenUrlWithExternalApp(url);
        }
        return false;
    }

    public boolean tryToOpenUrlWithExternalApp(String url) {
        return tryToOpenUrlWithExternalApp(mContext, url);
    }

    public void openUrlWithInAppBrowser(Context context, String url) {
        Intent intent = new Intent(context, MinevelBrowserActivity.class);
        int flag = MinevelBrowserActivity.DEFAULT_FLAG;

        intent.putExtra("URL", url);

        // Add NEW_TASK flag according to Android document, "If set, this activity will become the start of a new task on this history stack."
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public boolean tryToOpenUrlWithExternalApp(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();

        Intent intent;
        try {
            // With URI_INTENT_SCHEME, intent: URLs are decoded into a full Intent. Plain URLs such
            // as https ones become a view intent carrying that data.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

            if (intent != null) {
                // BROWSABLE plus a cleared component and selector stop the parsed URI from naming
                // an exact target, so the package manager alone chooses the handler.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }

            // Launches only when some activity resolves under MATCH_DEFAULT_ONLY. Otherwise, and
            // on a URISyntaxException, control falls through to the plain view intent below.
            if (intent != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // NEW_TASK lets startActivity succeed when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

        }
        catch (URISyntaxException e) {
        }

        Uri uri = Uri.parse(url);
        intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(uri);
        // Second attempt, a bare ACTION_VIEW on the Uri. Returning false means neither attempt
        // found a handler.
        ComponentName componentName = intent.resolveActivity(packageManager);

        if (componentName != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        return false;
    }

}
