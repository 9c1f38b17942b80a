// Stand-in for the Melsadex ad SDK and its AdMob adapter (tv.melsadex, a renamed vendor SDK that no registry
// here serves): only what the app's ad positions call. No Melsadex ad is ever served.
// Keeps adapter listeners under generated keys, which travel in the mediation extras.
package tv.melsadex.sdk.mediation;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MelsadexHelper {
    private static final Map<String, MelsadexAdapterListener> LISTENERS = new ConcurrentHashMap<>();

    private MelsadexHelper() {
    }

    public static String attachListener(MelsadexAdapterListener listener) {
        String key = UUID.randomUUID().toString();
        LISTENERS.put(key, listener);
        return key;
    }

    public static MelsadexAdapterListener getListener(String key) {
        return key == null ? null : LISTENERS.get(key);
    }

    public static void detachListener(String key) {
        if (key != null) LISTENERS.remove(key);
    }
}
