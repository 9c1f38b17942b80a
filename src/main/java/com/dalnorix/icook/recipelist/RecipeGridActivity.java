/*
 * Hosts a recipe grid and a bottom ad in one container layout, both built from the "type" extra of
 * the launching intent. Errors from a shared event bus are filtered to two screen tags. Each
 * matching error either pops the back stack or swaps the grid for an error fragment that is pushed
 * onto the back stack. onNewIntent and refreshFragment rebuild the grid, the latter from the
 * stored type. The VIP analytics event is sent at most once per activity instance.
 */
package com.dalnorix.icook.recipelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.SearchActivity;
import com.dalnorix.icook.fragments.AdFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.util.MainMenu;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public abstract class RecipeGridActivity extends BaseActivity {
    private static final String TAG = RecipeGridActivity.class.getSimpleName();
    private Fragment recipeFragment;
    private AdFragment adFragment;
    private Subscription errorSubscription;
    private boolean vipTrackingPending = true;

    private String recipeType = "popular";

    /**
     * Serves as the error-bus filter, so onRecipeError only sees errors whose tag names one of
     * these two screens.
     */
    static Boolean isRecipeListTag(Error err) {
        return err.getTAG().equals("PopularRecipesActivity") || err.getTAG().equals("LatestRecipesActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_container_with_menu);
        Bundle arg = getIntent().getExtras();
        // Kept in a field so refreshFragment can later rebuild the grid for the same type without
        // the original intent.
        recipeType = arg.getString("type");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A grid the framework restored after recreation is removed before a new one is added, so
        // the container never holds two grids.
        recipeFragment = getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
        if (recipeFragment != null) {
            transaction.remove(recipeFragment);
        }
        recipeFragment = RecipeGridFragment.newInstance(arg);
        transaction.add(R.id.simple_fragment, recipeFragment);

        adFragment = (AdFragment) getSupportFragmentManager().findFragmentById(R.id.ad_fragment);
        if (adFragment != null) {
            transaction.remove(adFragment);
        }
        adFragment = AdFragment.newInstance("DFPAdUnitRecipesBottom");
        // The ad fragment gets the same type as the grid by writing it into the arguments bundle
        // after the fragment is created.
        adFragment.getArguments().putString("type", arg.getString("type"));
        // One commit applies both remove/add pairs together.
        transaction.add(R.id.ad_fragment, adFragment, TAG).commit();

        // The subscription is kept so onDestroy can end it. A stream error is only logged, which
        // ends the subscription.
        errorSubscription = EventBus.errorBus.toObserverable().filter(err -> isRecipeListTag(err))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(err -> onRecipeError(err),
                        throwable -> Timber.e(throwable));
    }

    @Override
    protected void onDestroy() {
        if (errorSubscription != null) {
            errorSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * With the refresh flag set, popping the back stack removes the error fragment pushed below
     * and brings back the grid. Otherwise the error screen replaces the grid under back-stack name
     * "recipes". The state-loss variant lets this commit run even after the activity state is
     * saved.
     */
    final void onRecipeError(Error err) {
        if (err.isRefreshFlag()) {
            getSupportFragmentManager().popBackStack();
        } else {
            Timber.d("error TAG = %s", err.getTAG());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.simple_fragment, ErrorFragment.newInstance(err))
                    .addToBackStack("recipes").commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle args = intent.getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(recipeFragment != null){
            transaction.remove(recipeFragment);
        }
        // recipeType is updated here, so a later refreshFragment uses the type from the new intent.
        recipeType = args.getString("type");
        recipeFragment = RecipeGridFragment.newInstance(args);
        transaction.add(R.id.simple_fragment, recipeFragment).commitAllowingStateLoss();
    }

    /**
     * Only the type is carried over, so any other extras from the original intent are dropped.
     * Replace also discards an error fragment if one is showing.
     */
    public void refreshFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("type", recipeType);
        recipeFragment = RecipeGridFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, recipeFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MainMenu.addMainMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getTitle() == "尋找食譜") {
            // Open the search screen without a transition animation.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent.setClass(this, SearchActivity.class));
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The flag starts true and is cleared before sending, so repeated calls send nothing. It is
     * not saved, so a recreated activity may send again.
     */
    public void sendVIPRecipeTracking() {
        if (vipTrackingPending) {
            vipTrackingPending = false;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Exclusive Recipe");
            bundle.putString("item_category", "Content");
            ((iCook) getApplication()).sendFirebase("view_item", bundle);
        }
    }
}
