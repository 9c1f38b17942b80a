/*
 * Declares a chainable builder for a model that shows one Step, identified by a long id.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Step;

public interface StepModelBuilder {
    StepModelBuilder id(long id);

    StepModelBuilder context(Context context);

    StepModelBuilder step(Step step);
}
