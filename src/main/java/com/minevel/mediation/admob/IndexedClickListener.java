/*
 * Dispatches clicks through a single listener class. A fixed index, chosen at construction, picks
 * one of several static handlers, and each handler receives the stored function and the clicked
 * view. Indices 0 and 1 go to NativeClickViewBinder's tap and click handlers, and 2 through 5 go
 * to the AutoCompleteController promo handlers.
 */
package com.minevel.mediation.admob;

import android.view.View;

import com.dalnorix.icook.search.AutoCompleteController;

import kotlin.jvm.functions.Function1;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public final Function1 function;

    public IndexedClickListener(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                NativeClickViewBinder.invokeTapHandler(function, view);
            } break;
            case 1: {
                NativeClickViewBinder.invokeClickHandler(function, view);
            } break;
            case 2: {
                AutoCompleteController.onCookingTimePromoClick(function, view);
            } break;
            case 3: {
                AutoCompleteController.onPopularPromoClick(function, view);
            } break;
            case 4: {
                AutoCompleteController.onVideoPromoClick(function, view);
            } break;
            case 5: {
                AutoCompleteController.onVegetarianPromoClick(function, view);
            } break;
            // Any index outside 0 to 5, negatives included, lands here.
            default: {
                AutoCompleteController.onAdvanceFilterClick(function, view);
            } break;
        }
    }
}
