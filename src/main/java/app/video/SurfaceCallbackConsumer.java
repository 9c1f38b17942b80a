/*
 * Delivers the current Surface of a stored SurfaceHolder to a VAST surface listener passed to
 * accept. Kind 0 treats the argument as an availability listener and reports the surface with its
 * frame width and height. Any other kind treats it as a destroyed listener and reports only the
 * surface. Nothing is called when the holder has no surface.
 */
package app.video;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceCallbackConsumer implements Consumer {
    public final int kind;
    public final SurfaceHolder holder;

    public SurfaceCallbackConsumer(SurfaceHolder surfaceHolder, int i) {
        this.kind = i;
        this.holder = surfaceHolder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        SurfaceHolder surfaceHolder = this.holder;
        Rect surfaceFrame;
        Surface surface;
        switch (i) {
            case 0:
                VastSurfaceHolder.OnSurfaceAvailableListener onSurfaceAvailableListener = (VastSurfaceHolder.OnSurfaceAvailableListener) obj;
                surface = surfaceHolder.getSurface();
                if (surface != null) {
                    // The size is read from the holder's frame at call time, so a 1280 by 720
                    // frame yields width 1280 and height 720 in the callback.
                    surfaceFrame = surfaceHolder.getSurfaceFrame();
                    onSurfaceAvailableListener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                    return;
                }
                return;
            default:
                VastSurfaceHolder.OnSurfaceDestroyedListener onSurfaceDestroyedListener = (VastSurfaceHolder.OnSurfaceDestroyedListener) obj;
                surface = surfaceHolder.getSurface();
                if (surface != null) {
                    onSurfaceDestroyedListener.onSurfaceDestroyed(surface);
                    return;
                }
                return;
        }
    }
}
