// Stand-in for Xiaomi OAuth (com.xiaomi.account.openauth, not served by any registry): sign-in is unavailable here;
// only the members the evnovo cooker SDK calls.
package com.xiaomi.account.openauth;

import java.io.IOException;

public class XiaomiOAuthFuture<V> {
    public V getResult() throws IOException {
        throw new IOException("Xiaomi sign-in is unavailable");
    }
}
