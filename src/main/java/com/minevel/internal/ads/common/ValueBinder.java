package com.minevel.internal.ads.common;

import android.os.Binder;

/** Carries an object to an activity of the same process through a Bundle binder. */
public final class ValueBinder extends Binder {
    public final Object value;

    public ValueBinder(Object value) {
        this.value = value;
    }
}
