/*
 * Chainable setters for an Epoxy carousel: its list of child models, a title, Carousel padding and
 * an EpoxyController, each returning the builder so the calls chain.
 */
package com.dalnorix.icook.search.modelview;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface SuggestionCarouselModelBuilder {

  SuggestionCarouselModelBuilder models(List<? extends EpoxyModel<?>> models);

  SuggestionCarouselModelBuilder title(CharSequence title);

  SuggestionCarouselModelBuilder padding(Carousel.Padding padding);

  SuggestionCarouselModelBuilder controller(EpoxyController controller);
}
