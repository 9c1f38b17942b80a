/*
 * Error action that logs each received Throwable through Timber at error level.
 */
package com.dalnorix.icook.view.models;

import rx.functions.Action1;

import timber.log.Timber;

final class RecipeModel$RecipeViewHolder$$Lambda$4 implements Action1 {
    /**
     * Captures nothing, so one shared instance is created once and returned by every
     * lambdaFactory$ call.
     */
    private static final RecipeModel$RecipeViewHolder$$Lambda$4 instance = new RecipeModel$RecipeViewHolder$$Lambda$4();

    private RecipeModel$RecipeViewHolder$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        Timber.e((Throwable) obj);
    }
}
