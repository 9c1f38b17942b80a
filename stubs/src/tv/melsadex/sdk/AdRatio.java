// Stand-in for the Melsadex ad SDK and its AdMob adapter (tv.melsadex, a renamed vendor SDK that no registry
// here serves): only what the app's ad positions call. No Melsadex ad is ever served.
package tv.melsadex.sdk;

public class AdRatio {
    private final int width;
    private final int height;

    public AdRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
