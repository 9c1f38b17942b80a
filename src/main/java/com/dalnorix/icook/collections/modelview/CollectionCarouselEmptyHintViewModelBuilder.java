/*
 * Declares one chainable setter, setMessage, which returns the builder.
 */
package com.dalnorix.icook.collections.modelview;

public interface CollectionCarouselEmptyHintViewModelBuilder {

    CollectionCarouselEmptyHintViewModelBuilder setMessage(CharSequence message);
}
