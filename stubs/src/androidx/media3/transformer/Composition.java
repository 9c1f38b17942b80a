// Stand-in for androidx.media3:media3-transformer, which no registry here serves.
package androidx.media3.transformer;

public final class Composition {
    public final EditedMediaItem item;

    Composition(EditedMediaItem item) {
        this.item = item;
    }
}
