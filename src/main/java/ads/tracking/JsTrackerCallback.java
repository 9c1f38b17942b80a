package ads.tracking;

import android.webkit.ValueCallback;

import tv.melsadex.sdk.utils.logger.MelsadexLog;

/**
 * Logs the result of adding a JS tracker.
 */
public final class JsTrackerCallback implements ValueCallback {

    @Override
    public void onReceiveValue(Object o) {
        // A non-String result throws ClassCastException; null is logged as "null".
        MelsadexLog.d("AdCore", "Js Tracker added: " + (String) o);
    }
}
