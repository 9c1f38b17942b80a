/*
 * Plain holder for a root RelativeLayout with banner and footer layouts; it does no inflation or
 * lookup of its own.
 */
package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;

public final class FragmentAdBinding {
    public final RelativeLayout banner;
    public final RelativeLayout footer;
    public final RelativeLayout root;

    public FragmentAdBinding(RelativeLayout root, RelativeLayout bannerLayout, RelativeLayout footerLayout) {
        this.root = root;
        this.banner = bannerLayout;
        this.footer = footerLayout;
    }
}
