/*
 * Action that, for each recipe it receives, calls updateRecipeState on the captured holder with
 * the captured recipe and context, so the stored recipe and the card views take on the received
 * recipe's counters and flags.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

import rx.functions.Action1;

final class RecipeModel$RecipeViewHolder$$Lambda$2 implements Action1 {
    private final RecipeModel.RecipeViewHolder arg$1;
    private final Recipe arg$2;
    private final Context arg$3;

    private RecipeModel$RecipeViewHolder$$Lambda$2(RecipeModel.RecipeViewHolder recipeViewHolder, Recipe recipe, Context context) {
        this.arg$1 = recipeViewHolder;
        this.arg$2 = recipe;
        this.arg$3 = context;
    }

    public static Action1 lambdaFactory$(RecipeModel.RecipeViewHolder recipeViewHolder, Recipe recipe, Context context) {
        return new RecipeModel$RecipeViewHolder$$Lambda$2(recipeViewHolder, recipe, context);
    }

    @Override
    public void call(Object obj) {
        // The incoming object is cast to Recipe, so any other type throws ClassCastException.
        this.arg$1.updateRecipeState(this.arg$2, this.arg$3, (Recipe) obj);
    }
}
