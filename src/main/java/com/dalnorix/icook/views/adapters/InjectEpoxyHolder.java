/*
 * Abstract generic base for Epoxy holders that adds nothing to EpoxyHolder itself.
 */
package com.dalnorix.icook.views.adapters;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class InjectEpoxyHolder<T> extends EpoxyHolder {
}
