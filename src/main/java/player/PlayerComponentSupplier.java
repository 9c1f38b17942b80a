/*
 * Supplies one player component per call, chosen by kind, from the target object given at
 * construction. Kinds 0 and 2 to 5 cast the target to the expected type and return it as-is, and a
 * wrong type throws ClassCastException. Kind 1 builds a new AnalyticsCollector, and any other kind
 * makes a new MediaSource.Factory through reflection.
 */
package player;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

import java.util.Objects;

import tv.melsadex.android.exoplayer2.ExoPlayer;
import tv.melsadex.android.exoplayer2.analytics.AnalyticsCollector;
import tv.melsadex.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class PlayerComponentSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public PlayerComponentSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object get() {
        int i = kind;
        Object obj = target;
        Object component;
        switch (i) {
            case 0:
                return (DefaultTrackSelector) obj;
            case 1:
                ExoPlayer.Builder builder = (ExoPlayer.Builder) obj;
                // Each call makes a new collector. A null builder.b makes requireNonNull throw
                // NullPointerException.
                return new AnalyticsCollector(Objects.requireNonNull(builder.b));
            case 2:
                component = (LoadControl) obj;
                break;
            case 3:
                component = (MediaSource.Factory) obj;
                break;
            case 4:
                component = (androidx.media3.exoplayer.trackselection.DefaultTrackSelector) obj;
                break;
            case 5:
                component = (RenderersFactory) obj;
                break;
            default:
                try {
                    // The target must be a Class with a public no-argument constructor. Any
                    // reflection failure, or an exception the constructor throws, comes back
                    // wrapped in IllegalStateException.
                    return (MediaSource.Factory) ((Class) obj).getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
        // Reading the field makes sure ExoPlayer.Builder is initialized.
        int builderDefault = androidx.media3.exoplayer.ExoPlayer.Builder.D;
        return component;
    }
}
