// Stand-in for com.appsflyer.share.deeplink.DeepLinkListener (AppsFlyer SDK, not served here).
package com.appsflyer.share.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
