// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.view;

public final class TWMAdSize {
    public static final TWMAdSize BANNER = new TWMAdSize(320, 50);
    public static final TWMAdSize BANNER_300X250 = new TWMAdSize(300, 250);

    private final int width;
    private final int height;

    private TWMAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
