/*
 * Shows the dishes for one recipe, lets the user upload a dish picture from a bottom sheet, and
 * closes itself when the recipe ends up with no dishes. The recipe id goes to the dishes fragment
 * in a bundle, while the recipe JSON is parsed into a local Recipe whose id filters the recipe
 * bus. While the activity is resumed, a local broadcast receiver listens for upload results; a
 * success increments the local dish count and republishes the recipe on the bus, which this
 * activity also observes. Error events tagged with this class's name show an error fragment and
 * make back finish the activity.
 */
package com.dalnorix.icook.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.DishesFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.upload.PictureUploadBottomSheet;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class DishesActivity extends BaseActivity {

    private String TAG = DishesActivity.class.getSimpleName();
    private Recipe recipe;
    private DishesFragment dishesFragment;
    /**
     * Injected by ButterKnife.bind in onCreate, which must run before the upload sheet is built
     * from this view.
     */
    @BindView(R.id.bottom_sheet) BottomSheetLayout bottomSheet;
    /**
     * Receives every onActivityResult call that this activity gets, forwarded after the superclass
     * has handled it.
     */
    public PictureUploadBottomSheet pictureUploadBottomSheet;
    private BroadcastReceiver refreshReceiver;
    private Subscription recipeSubscription;
    private Subscription errorSubscription;
    public static Integer page_num = 1;

    /**
     * True while the dishes fragment is showing and false while an error fragment is on top;
     * onBackPressed reads it.
     */
    private boolean canExit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        ButterKnife.bind(this);

        mTitle = getString(R.string.title_dishes);
        pictureUploadBottomSheet = new PictureUploadBottomSheet(this, bottomSheet);

        Bundle bundle = new Bundle();
        // Defaults to 0 when the intent carries no recipe_id, and the fragment receives only this
        // id, not the recipe JSON.
        bundle.putInt("recipe_id", getIntent().getIntExtra("recipe_id", 0));
        recipe = (new Gson()).fromJson(getIntent().getStringExtra("recipe"), Recipe.class);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (dishesFragment != null) {
                fragmentTransaction.remove(dishesFragment);
            }
            dishesFragment = DishesFragment.newInstance(bundle);
            fragmentTransaction.add(R.id.simple_fragment, dishesFragment).commit();
        }

        recipeSubscription = EventBus.recipeBus.toObserverable()
                .filter(this::matchesRecipe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishIfNoDishes);

        errorSubscription = EventBus.errorBus.toObserverable()
                .filter(this::matchesTag)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showError,
                        throwable -> Timber.e(throwable)
                );
    }

    /**
     * Compares int values rather than Integer references; the intent must carry recipe JSON for
     * this.recipe to be set.
     */
    private Boolean matchesRecipe(Recipe recipe) {
        return recipe.getId().intValue() == this.recipe.getId().intValue();
    }

    private void finishIfNoDishes(Recipe recipe) {
        if (recipe.getDishesCount() == 0)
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
            getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, errorFragment).addToBackStack("dishes").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the exact value "Upload Success" under "complete" counts, and any other
                // value leaves the count unchanged.
                if(intent.getStringExtra("complete").equals("Upload Success")) {
                    // Bump the local dish count and broadcast the updated recipe.
                    if (recipe != null) {
                        // The recipe goes to every recipe-bus subscriber, including this
                        // activity's own, which finishes only when the count is zero.
                        recipe.setDishesCount(recipe.getDishesCount() + 1);
                        EventBus.recipeBus.send(recipe);
                    }
                }
            }
        };
        // Registered in onResume and unregistered in onPause, so upload results broadcast while
        // the activity is paused are not counted.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("dishUploadIntent"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pictureUploadBottomSheet.targetActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!canExit) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
