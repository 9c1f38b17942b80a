package app.recipe.handlers;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.recipe.RecipeDetailActivity;
import com.dalnorix.icook.recipelist.TabRecipesFragment;

import timber.log.Timber;

/**
 * What a click does depends on kind; only kind 11 uses the captured fragment and view.
 */
public final class MiscClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object view;

    public MiscClickListener(int kind) {
        this.kind = kind;
        this.target = null;
        this.view = null;
    }

    /** Kind 11: the grace-period hint's dismiss button, with its fragment and the hint. */
    public MiscClickListener(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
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
            case 3:
                // Kind 3 only logs the click.
                Timber.Forest.d("click splash logo");
                break;
            case 11:
                // Stores the moment the hint was dismissed; apply() writes in the background.
                ((TabRecipesFragment) this.target).getPrefDaemon().getPreferences().edit()
                        .putLong("GracePeriodHintIgnoreTime", System.currentTimeMillis()).apply();
                ((View) this.view).setVisibility(View.GONE);
                break;
            // Any other kind consumes the click with no effect.
            default:
                break;
        }
    }
}
