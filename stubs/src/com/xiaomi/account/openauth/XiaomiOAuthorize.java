// Stand-in for Xiaomi OAuth (com.xiaomi.account.openauth, not served by any registry): sign-in is unavailable here;
// only the members the evnovo cooker SDK calls.
package com.xiaomi.account.openauth;

import android.app.Activity;

public class XiaomiOAuthorize {
    public XiaomiOAuthorize setAppId(long appId) { return this; }
    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) { return this; }
    public XiaomiOAuthorize setKeepCookies(boolean keepCookies) { return this; }
    public XiaomiOAuthorize setScope(int[] scope) { return this; }

    /** No Xiaomi account service: the future fails with "sign-in unavailable". */
    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return new XiaomiOAuthFuture<>();
    }
}
