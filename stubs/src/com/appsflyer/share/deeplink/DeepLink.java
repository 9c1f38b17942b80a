// Stand-in for com.appsflyer.share.deeplink.DeepLink (AppsFlyer SDK, not served here).
package com.appsflyer.share.deeplink;

public class DeepLink {
    private final String deepLinkValue;

    public DeepLink(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }
}
