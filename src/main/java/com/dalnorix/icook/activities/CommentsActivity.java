/*
 * Shows the comments for one recipe passed in the intent as JSON, and closes itself once that
 * recipe reports no comments. The JSON is handed unchanged to the comments fragment and also
 * parsed into a Recipe, whose id filters events on the recipe bus; a matching event with a zero
 * comment count finishes the activity. Error events tagged with this class's name swap in an error
 * fragment and clear canExit, so back finishes the screen instead of only popping the error. A
 * refresh error restores canExit and pops back to the comments.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.CommentsFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class CommentsActivity extends BaseActivity {
    private String TAG = CommentsActivity.class.getSimpleName();
    private Recipe recipe;
    private CommentsFragment commentsFragment;
    private Subscription recipeSubscription;
    private Subscription errorSubscription;

    /**
     * True while the comments fragment is showing and false while an error fragment is on top;
     * onBackPressed reads it.
     */
    private boolean canExit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        mTitle = getString(R.string.title_comments);

        // The fragment receives the raw recipe JSON under the same "recipe" key, not the parsed
        // object.
        Bundle bundle = new Bundle();
        bundle.putString("recipe", getIntent().getStringExtra("recipe"));

        recipe = (new Gson()).fromJson(getIntent().getStringExtra("recipe"), Recipe.class);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (commentsFragment != null) {
                fragmentTransaction.remove(commentsFragment);
            }
            commentsFragment = CommentsFragment.newInstance(bundle);
            fragmentTransaction.add(R.id.simple_fragment, commentsFragment).commit();
        }

        recipeSubscription = EventBus.recipeBus.toObserverable()
                .filter(this::matchesRecipe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishIfNoComments);

        errorSubscription = EventBus.errorBus.toObserverable()
                .filter(this::matchesTag)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showError,
                        throwable -> Timber.e(throwable)
                );
    }

    private Boolean matchesRecipe(Recipe recipe) {
        // Compares int values rather than Integer references, which would match only for small
        // cached values.
        return recipe.getId().intValue() == this.recipe.getId().intValue();
    }

    private void finishIfNoComments(Recipe recipe) {
        if (recipe.getCommentsCount() == 0)
            this.finish();
    }

    private Boolean matchesTag(Error error) {
        return error.getTAG().equals(TAG);
    }

    private void showError(Error error) {
        if (error.isRefreshFlag()) {
            canExit = true;
            getSupportFragmentManager().popBackStack();
        } else {
            canExit = false;
            ErrorFragment errorFragment = ErrorFragment.newInstance(error);
            getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, errorFragment).addToBackStack("comments").commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (recipeSubscription != null) {
            recipeSubscription.unsubscribe();
        }
        if (errorSubscription != null) {
            errorSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With an error on screen, back leaves the activity rather than revealing the comments
        // fragment behind it.
        if (!canExit) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
