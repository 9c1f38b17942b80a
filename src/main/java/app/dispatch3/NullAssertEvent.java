/*
 * Listener-set event whose callbacks reject their argument: the flag-set callback accepts only
 * null, and invoke throws whatever ObjectUtils.castFailure builds.
 */
package app.dispatch3;

import app.livedata.ObjectUtils;

import tv.melsadex.android.exoplayer2.util.FlagSet;
import tv.melsadex.android.exoplayer2.util.ListenerSet;

/**
 * Listener event that only accepts a null listener; any other listener fails.
 */
public final class NullAssertEvent implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {

    public final int position;

    public NullAssertEvent(int position) {
        this.position = position;
    }

    @Override
    public void a(Object o, FlagSet set) {
        // A null listener passes silently; any non-null one throws ClassCastException, whatever
        // the flag set holds.
        if (o != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public void invoke(Object o) {
        throw ObjectUtils.castFailure(o);
    }
}
