// Stand-in for com.google.android.gms:play-services-ads, which no registry here serves.
// formats.NativeAd: only its Image type, which native ad mappers hand their icons and images in.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
