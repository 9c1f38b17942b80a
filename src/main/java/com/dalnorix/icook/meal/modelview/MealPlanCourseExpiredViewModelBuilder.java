/*
 * Declares chained setters for an expired meal-plan course card: the MealPlanCourseRecipe, numeric
 * ids, an Activity, an expired flag, and general, renew and detail click listeners.
 */
package com.dalnorix.icook.meal.modelview;

import android.app.Activity;
import android.view.View;

import com.dalnorix.icook.meal.model.MealPlanCourseRecipe;

public interface MealPlanCourseExpiredViewModelBuilder {
    /**
     * Takes a boxed Boolean, so null can be passed as well as true or false.
     */
    MealPlanCourseExpiredViewModelBuilder setExpired(Boolean expired);

    MealPlanCourseExpiredViewModelBuilder setCourse(MealPlanCourseRecipe course);

    MealPlanCourseExpiredViewModelBuilder setActivity(Activity activity);

    MealPlanCourseExpiredViewModelBuilder setIds(Number... ids);

    MealPlanCourseExpiredViewModelBuilder setClickListener(View.OnClickListener listener);

    MealPlanCourseExpiredViewModelBuilder setRenewClickListener(View.OnClickListener listener);

    MealPlanCourseExpiredViewModelBuilder setDetailClickListener(View.OnClickListener listener);
}
