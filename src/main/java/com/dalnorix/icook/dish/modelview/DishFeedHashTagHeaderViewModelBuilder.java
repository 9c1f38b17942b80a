/*
 * Declares chained setters for a hash-tag header model, each returning the builder for further
 * calls.
 */
package com.dalnorix.icook.dish.modelview;

public interface DishFeedHashTagHeaderViewModelBuilder {
  DishFeedHashTagHeaderViewModelBuilder hashTag(String hashTag);

  DishFeedHashTagHeaderViewModelBuilder withId(CharSequence p0);

  DishFeedHashTagHeaderViewModelBuilder count(String count);
}
