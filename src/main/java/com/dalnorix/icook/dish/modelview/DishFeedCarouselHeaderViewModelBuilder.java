/*
 * Chainable setter that gives a carousel header model its identity key.
 */
package com.dalnorix.icook.dish.modelview;

public interface DishFeedCarouselHeaderViewModelBuilder {

    DishFeedCarouselHeaderViewModelBuilder id(CharSequence key);
}
