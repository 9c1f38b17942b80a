// Stand-in for com.google.android.gms:play-services-ads, which no registry here serves.
// An ad request: keeps the targeting and network extras it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    final Map<String, Object> customTargeting;
    final Map<String, Bundle> networkExtras;

    protected AdRequest(Builder builder) {
        customTargeting = new HashMap<>(builder.customTargeting);
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }

    public Bundle getCustomTargeting() {
        Bundle b = new Bundle();
        for (Map.Entry<String, Object> e : customTargeting.entrySet()) b.putString(e.getKey(), String.valueOf(e.getValue()));
        return b;
    }

    public static class Builder {
        final Map<String, Object> customTargeting = new HashMap<>();
        final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        public Builder addCustomTargeting(String key, Collection<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        /**
         * The keyword is dropped in this stub, unlike the SDK, which keeps it in the request.
         */
        public Builder addKeyword(String keyword) {
            return this;
        }

        /**
         * The URL is dropped in this stub, unlike the SDK, which sends it with the request.
         */
        public Builder setContentUrl(String url) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
