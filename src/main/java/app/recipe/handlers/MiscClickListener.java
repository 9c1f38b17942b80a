package app.recipe.handlers;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.recipe.RecipeDetailActivity;
import com.smaato.sdk.core.ui.ProgressView;

import timber.log.Timber;

import tv.melsadex.sdk.core.components.player.EndScreen;

/**
 * Holds no captured state; what a click does depends only on kind.
 */
public final class MiscClickListener implements View.OnClickListener {
    public final int kind;

    public MiscClickListener(int i) {
        this.kind = i;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The relay is read only so that RecipeDetailActivity is initialised.
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                break;
            case 1:
                // Kind 1 consumes the click with no effect.
                break;
            case 2:
                int endScreenValue = EndScreen.d;
                break;
            case 3:
                // Kind 3 only logs the click.
                Timber.a.a("click splash logo", new Object[0]);
                break;
            // Any kind above 3, or a negative kind, passes the clicked view on.
            default:
                ProgressView.a(view);
                break;
        }
    }
}
