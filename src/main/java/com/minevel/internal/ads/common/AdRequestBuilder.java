/*
 * Callers set the public fields and then call build. build reads those fields together with the
 * device, the SDK's static privacy settings, the cached advertising info and the encoded collector
 * signals. Each call writes them into a fresh JSONObject, and nothing is kept between calls.
 */
package com.minevel.internal.ads.common;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.minevel.ads.Minevel;
import com.minevel.aistra.api.Aistra;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body of an ad request: the zone, the slot (size, orientation "l"/"p",
 * interstitial), the app, the device with its advertising id, the privacy flags and the
 * signals of the aistra collector.
 */
public final class AdRequestBuilder {
    private final Context context;

    /**
     * Filled by the caller before build; sizes left at 0 are omitted from the slot.
     */
    public String zoneId;
    public int width;
    public int height;
    public String sourceOverride;
    public boolean interstitial;

    public AdRequestBuilder(Context context) {
        this.context = context;
    }

    public JSONObject build() throws JSONException {
        JSONObject body = new JSONObject();
        // With org.json, putting a null value removes the key, so a null zoneId gives a body
        // without "zone_id".
        body.put("zone_id", zoneId);
        body.put("sdk_version", Minevel.getVersionName());

        JSONObject slot = new JSONObject();
        // Width 320, height 0, no orientation and not interstitial give {"w":320,"instl":0}.
        if (width > 0) slot.put("w", width);
        if (height > 0) slot.put("h", height);
        if (sourceOverride != null) slot.put("orientation", sourceOverride);
        slot.put("instl", interstitial ? 1 : 0);
        body.put("imp", slot);

        JSONObject app = new JSONObject();
        app.put("bundle", context.getPackageName());
        body.put("app", app);

        JSONObject device = new JSONObject();
        device.put("os", "android");
        device.put("osv", Build.VERSION.RELEASE);
        device.put("make", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        device.put("language", Locale.getDefault().getLanguage());
        // Only already-cached advertising info is read; when none is cached, the device object
        // carries neither "ifa" nor "lmt".
        AdvertisingIdClient.Info adInfo = Minevel.getIdentifier(context).getCachedAdInfo();
        if (adInfo != null) {
            device.put("ifa", adInfo.getId());
            device.put("lmt", adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
        }
        body.put("device", device);

        JSONObject regs = new JSONObject();
        // Either the detected or the forced GDPR flag makes this 1.
        regs.put("gdpr", (Minevel.getGDPRApplies() || Minevel.getForceGDPRApplies()) ? 1 : 0);
        // Sent as the consent status enum constant's name.
        regs.put("consent", Minevel.getConsentStatus().name());
        regs.put("coppa", Minevel.getCoppaApplies() ? 1 : 0);
        body.put("regs", regs);

        body.put("signals", Aistra.INSTANCE.getEncodedData());
        return body;
    }
}
