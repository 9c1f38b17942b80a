/*
 * Reports a surface size change to a VAST OnSurfaceChangedListener, using the holder's current
 * Surface together with a width and height fixed at construction.
 */
package app.video;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceSizeConsumer implements Consumer {
    public final SurfaceHolder holder;
    public final int width;
    public final int height;

    public SurfaceSizeConsumer(SurfaceHolder surfaceHolder, int i, int i2) {
        this.holder = surfaceHolder;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void accept(Object obj) {
        VastSurfaceHolder.OnSurfaceChangedListener onSurfaceChangedListener = (VastSurfaceHolder.OnSurfaceChangedListener) obj;
        Surface surface = this.holder.getSurface();
        // When the holder has no surface, the listener is not called, so the size change is
        // dropped rather than reported with a null surface.
        if (surface != null) {
            onSurfaceChangedListener.onSurfaceChanged(surface, this.width, this.height);
        }
    }
}
