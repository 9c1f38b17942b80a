// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config, not served here):
// one value of the stand-in FirebaseRemoteConfig with its typed readings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /**
     * The library returns 0 when the value's source is static, while this stub parses the value
     * whatever its source.
     */
    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    public boolean asBoolean() {
        // The value is matched untrimmed here, while the library trims it before matching.
        if (FirebaseRemoteConfig.TRUE_REGEX.matcher(value).matches()) return true;
        if (FirebaseRemoteConfig.FALSE_REGEX.matcher(value).matches()) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    public byte[] asByteArray() {
        return value.getBytes();
    }

    public int getSource() {
        return source;
    }
}
