/*
 * Declares chained setters for the meal-plan VIP feature view: a title and separate primary and
 * secondary click listeners.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

public interface MealPlanVIPFeatureViewModelBuilder {
    MealPlanVIPFeatureViewModelBuilder setTitle(CharSequence title);

    MealPlanVIPFeatureViewModelBuilder setPrimaryClickListener(View.OnClickListener listener);

    MealPlanVIPFeatureViewModelBuilder setSecondaryClickListener(View.OnClickListener listener);
}
