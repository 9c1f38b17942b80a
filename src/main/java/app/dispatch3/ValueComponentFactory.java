/*
 * Supplies a fixed value to a component container, returning the same captured object from c
 * whatever container is passed. It also serves as an event for two listener sets: kind 0 throws
 * the cast failure for the listener, and any other kind casts it to AnalyticsListener, so another
 * listener type throws.
 */
package app.dispatch3;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.livedata.ObjectUtils;

import tv.melsadex.android.exoplayer2.util.ListenerSet;

/**
 * Component factory that always returns the captured value; also serves as a
 * listener event whose behaviour depends on {@code kind}.
 */
public final class ValueComponentFactory implements ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event, ComponentFactory {
    public final int kind;
    public final Object value;

    public ValueComponentFactory(
            Object value
    ) {
        // This constructor fixes kind at 2, so invoke on such an instance always takes the default
        // branch.
        this.kind = 2;
        this.value = value;
    }

    @Override
    public Object c(ComponentContainer c) {
        return this.value;
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 0:
                throw ObjectUtils.castFailure(o);
            default:
                ((AnalyticsListener) o).getClass();
                return;
        }
    }

    /**
     * The owner and time arguments are accepted but not stored.
     */
    public ValueComponentFactory(Object owner, Object value, long time, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
