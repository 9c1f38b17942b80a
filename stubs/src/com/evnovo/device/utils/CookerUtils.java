// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (Recipe.Builder.updateCookData):
// the cooking times of the rice recipe for an elevation and a hardness level. The SDK's tables are not in the tree:
// the stand-in lengthens the cooking phase by one minute per 300 m of elevation and by one minute per 10 points
// of hardness above 50 (shortens it below), the soak and steam phases fixed.
package com.evnovo.device.utils;

public class CookerUtils {
    /** {soak, cook, steam} in minutes. */
    public static int[] getTasteLevelTimes(int elevation, int hardness) {
        int cook = Math.max(1, 24 + Math.max(0, elevation) / 300 + (hardness - 50) / 10);
        return new int[]{10, cook, 6};
    }
}
