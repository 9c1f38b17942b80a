// Stand-in for part of the VelvoZo (ClickForce) ad SDK 3.10.0, com.velvozo.ad, which no registry serves: only the members
// that the SDK files of the tree (AdManage, CFNativeAd) and the app's ad/velvozo mediation adapter call.
package com.velvozo.ad;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
