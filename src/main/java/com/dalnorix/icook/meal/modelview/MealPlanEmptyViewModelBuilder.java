/*
 * Declares chained setters for an empty meal-plan view: a message and separate primary and
 * secondary click listeners.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

public interface MealPlanEmptyViewModelBuilder {
    MealPlanEmptyViewModelBuilder setPrimaryClickListener(View.OnClickListener listener);

    MealPlanEmptyViewModelBuilder setMessage(CharSequence message);

    MealPlanEmptyViewModelBuilder setSecondaryClickListener(View.OnClickListener listener);
}
