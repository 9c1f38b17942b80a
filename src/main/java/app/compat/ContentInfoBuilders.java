/*
 * Creates an android.view.ContentInfo.Builder for the given clip data and source value.
 */
package app.compat;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoBuilders {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int n) {
        return new ContentInfo.Builder(clipData, n);
    }
}
