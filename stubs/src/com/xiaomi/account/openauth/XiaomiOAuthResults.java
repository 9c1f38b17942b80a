// Stand-in for Xiaomi OAuth (com.xiaomi.account.openauth, not served by any registry): sign-in is unavailable here;
// only the members the evnovo cooker SDK calls.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    public String getAccessToken() { return null; }
    public boolean hasError() { return true; }
    public String getErrorMessage() { return "Xiaomi sign-in is unavailable"; }
}
