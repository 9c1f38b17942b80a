// Stand-in for IAB Open Measurement SDK (vendor-repackaged com.iab.omid.library.aotternet, not served): only the members built code calls; measures nothing.
package com.iab.omid.library.aotternet.adsession;

import android.webkit.WebView;
import java.util.List;

public final class AdSessionContext {
    private AdSessionContext() {
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView,
            String contentUrl, String customReferenceData) {
        return new AdSessionContext();
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl,
            String customReferenceData) {
        return new AdSessionContext();
    }
}
