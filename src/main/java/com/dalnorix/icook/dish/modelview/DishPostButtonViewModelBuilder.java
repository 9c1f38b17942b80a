/*
 * Declares chained setters for a post-button model's click listener and key.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

public interface DishPostButtonViewModelBuilder {
  DishPostButtonViewModelBuilder withOnBtnPostClickListener(View.OnClickListener listener);

  DishPostButtonViewModelBuilder withId(CharSequence p0);
}
