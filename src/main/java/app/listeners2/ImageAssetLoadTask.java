/*
 * Defers handing a bitmap and its format to an image asset loader: when run, it calls the loader's
 * b method with the stored bitmap and format.
 */
package app.listeners2;

import android.graphics.Bitmap;

import androidx.media3.common.Format;
import androidx.media3.transformer.ImageAssetLoader;

public final class ImageAssetLoadTask implements Runnable {
    public final int kind;
    public final ImageAssetLoader loader;
    public final Bitmap bitmap;
    public final Format format;

    public ImageAssetLoadTask(ImageAssetLoader loader, Bitmap bitmap, Format format, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches make the same call, so the kind value does not change what run does.
        switch (this.kind) {
            case 0:
                this.loader.b(this.bitmap, this.format);
                return;
            default:
                this.loader.b(this.bitmap, this.format);
                return;
        }
    }
}
