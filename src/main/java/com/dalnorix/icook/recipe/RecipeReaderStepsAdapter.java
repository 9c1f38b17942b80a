/*
 * Builds the recipe's steps list as Epoxy models, all inside the constructor; nothing updates the
 * list afterwards. The order is fixed: a video header and video preview only when a video URL
 * exists, then the type 0 header, one row per step, and a tips row only when tips text exists.
 */
package com.dalnorix.icook.recipe;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.views.models.RecipeHeaderModel_;
import com.dalnorix.icook.views.models.StepModel_;
import com.dalnorix.icook.views.models.TrickModel_;
import com.dalnorix.icook.views.models.VideoModel_;

public class RecipeReaderStepsAdapter extends EpoxyAdapter {

    private Recipe recipe;
    private Context context;

    public RecipeReaderStepsAdapter(Context context, Recipe recipe) {
        this.recipe = recipe;
        this.context = context;

        f();

        // The two headers use the fixed ids 0 and 1. The video, step and tips rows take ids from
        // the hashCode of the video URL, the step and the tips text.
        if (!TextUtils.isEmpty(recipe.getVideoUrl())) {
            a(
                    new RecipeHeaderModel_().setHeaderType(1).setId(0L),
                    new VideoModel_(context, recipe.getVideoImageUrl()).setId(recipe.getVideoUrl().hashCode())
            );
        }

        c(new RecipeHeaderModel_().setHeaderType(0).setId(1L));

        for (Step step : recipe.getSteps()) {
            StepModel_ stepModel = new StepModel_(context, step).setId(step.hashCode());

            c(stepModel);
        }

        // TextUtils.isEmpty treats both null and empty tips as absent, so no tips row is added in
        // either case.
        if (!TextUtils.isEmpty(recipe.getTips())) {
            TrickModel_ trickModel = new TrickModel_(context, recipe.getTips()).setId(recipe.getTips().hashCode());
            c(trickModel);
        }
    }
}
