/*
 * Maps an integer connection code to a label string, such as 4 to "wifi" or 9 to "cellular_5g".
 * Codes 1 through 9 each have a label; any other code throws a NullPointerException instead of
 * returning a label.
 */
package com.minevel.internal.ads.network;

public final class ConnectionType {

    public static String nameOf(int connType) {
        switch (connType) {
            case 1:
                return "none";
            case 4:
                return "wifi";
            case 2:
                return "ethernet";
            case 3:
                return "cellular_unknown";
            case 6:
                return "cellular_2g";
            case 7:
                return "cellular_3g";
            case 8:
                return "cellular_4g";
            case 9:
                return "cellular_5g";
            case 5:
                return "unknown";
        }
        throw new NullPointerException();
    }

}
