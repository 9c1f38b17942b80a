// Stand-in for androidx.media3:media3-transformer, which no registry here serves.
// There is no encoder here: start() copies the input media to the output path unchanged (effects, frame
// rate and MIME types are not applied) on a background thread and reports onCompleted, or onError if the
// copy fails, on the looper the Transformer was built on.
package androidx.media3.transformer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Transformer {
    private final Context context;
    private final List<Listener> listeners;
    private final Handler handler;
    private volatile boolean cancelled;

    private Transformer(Builder builder) {
        context = builder.context;
        listeners = new ArrayList<>(builder.listeners);
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * The calling thread is not checked, and a running export does not block another start. media3
     * throws IllegalStateException in both cases.
     */
    public void start(EditedMediaItem item, String path) {
        final Composition composition = new Composition(item);
        new Thread(() -> {
            long bytes = 0;
            Exception failure = null;
            try (InputStream in = open(item.mediaItem.localConfiguration.uri);
                 OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[65536];
                for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    bytes += n;
                }
            } catch (Exception e) {
                failure = e;
            }
            if (cancelled) return;
            final ExportResult result = new ExportResult(bytes);
            final ExportException error = failure == null ? null : new ExportException("Copy failed", failure);
            handler.post(() -> {
                for (Listener l : listeners) {
                    if (error == null) l.onCompleted(composition, result);
                    else l.onError(composition, result, error);
                }
            });
        }, "Transformer").start();
    }

    private InputStream open(Uri uri) throws java.io.IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new java.io.FileNotFoundException(String.valueOf(uri));
        return in;
    }

    /**
     * The flag is never reset, so a later start on this instance copies nothing and reports
     * nothing. media3's Transformer can start again after cancel.
     */
    public void cancel() {
        cancelled = true;
    }

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setVideoMimeType(String mimeType) {
            return this;
        }

        public Builder setAudioMimeType(String mimeType) {
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(this);
        }
    }
}
