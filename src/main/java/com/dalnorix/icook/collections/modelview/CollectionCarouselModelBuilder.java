/*
 * Declares chainable setters for a collection carousel: its child models as a raw List, a bound
 * listener, padding and title.
 */
package com.dalnorix.icook.collections.modelview;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

public interface CollectionCarouselModelBuilder {
    CollectionCarouselModelBuilder models(List models);

    CollectionCarouselModelBuilder boundListener(OnModelBoundListener boundListener);

    CollectionCarouselModelBuilder padding(Carousel.Padding padding);

    CollectionCarouselModelBuilder title(CharSequence title);

    /**
     * Returns the builder rather than void, so the chain can continue.
     */
    CollectionCarouselModelBuilder addTo(EpoxyController epoxyController);
}
