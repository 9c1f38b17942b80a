// Stand-in for the Melsadex ad SDK and its AdMob adapter (tv.melsadex, a renamed vendor SDK that no registry
// here serves): only what the app's ad positions call. No Melsadex ad is ever served.
// The mediation settings travel as a Bundle in the ad request's network extras.
package tv.melsadex.sdk;

import android.os.Bundle;

public class MelsadexMediationSettings {
    private static final String KEY_LISTENER = "melsadex_mediation_listener_key";
    private final String mediationListenerKey;

    private MelsadexMediationSettings(String mediationListenerKey) {
        this.mediationListenerKey = mediationListenerKey;
    }

    public String getMediationListenerKey() {
        return mediationListenerKey;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LISTENER, mediationListenerKey);
        return bundle;
    }

    public static MelsadexMediationSettings fromBundle(Bundle bundle) {
        return new MelsadexMediationSettings(bundle == null ? null : bundle.getString(KEY_LISTENER));
    }

    public static class Builder {
        private String mediationListenerKey;

        public Builder setMediationListenerKey(String key) {
            mediationListenerKey = key;
            return this;
        }

        public MelsadexMediationSettings build() {
            return new MelsadexMediationSettings(mediationListenerKey);
        }
    }
}
