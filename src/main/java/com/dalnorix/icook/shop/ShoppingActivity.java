/*
 * Hosts the shopping list screen by placing a single ShoppingFragment in the simple_fragment
 * container, built from the launching intent's extras. ShoppingAdapter calls back into this
 * activity. resetFragment runs after alarms are cancelled, and showFragmentForRecipe runs from a
 * recipe header's delete view. That is why shoppingFragment is kept public and always points at
 * the live instance. While the screen is in front it stays on, unless pref_insomnia is stored as
 * false.
 */
package com.dalnorix.icook.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.preference.PreferenceManager;
import android.view.WindowManager;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.analytic.TrackScreenView;

public class ShoppingActivity extends BaseActivity implements TrackScreenView{
    /**
     * Every rebuild replaces this reference, so later calls reach the fragment that is actually in
     * the container.
     */
    public ShoppingFragment shoppingFragment;
    private String fragmentTag = "SHOPPING";
    private Bundle extras;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427499);
        screenTitle = getString(2131624401);

        // The extras may be null. ShoppingFragment then gets no arguments and skips reading
        // recipe_name.
        extras = getIntent().getExtras();

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction txn = mgr.beginTransaction();
        // A fragment restored into the container by the framework is removed before the new one is
        // added, so only one ShoppingFragment sits there.
        shoppingFragment = (ShoppingFragment) mgr.findFragmentById(R.id.simple_fragment);
        if (shoppingFragment != null) {
            txn.remove(shoppingFragment);
        }
        shoppingFragment = ShoppingFragment.newInstance(extras);

        txn.add(R.id.simple_fragment, shoppingFragment, fragmentTag).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        analytics.trackScreenView(this);

        android.content.SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is true, so the screen is kept on unless the user stored false.
        if (pref.getBoolean("pref_insomnia", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared on stop so it does not outlive the visible screen. onResume sets it
        // again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Rebuilds the fragment from the original launch extras, so a recipe_name from the launch
     * applies again. The new fragment's onResume then builds a fresh adapter.
     */
    public void resetFragment() {
        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction txn = mgr.beginTransaction();
        if (shoppingFragment != null) {
            txn.remove(shoppingFragment);
        }
        shoppingFragment = ShoppingFragment.newInstance(extras);
        txn.add(R.id.simple_fragment, shoppingFragment).commit();
    }

    /**
     * With a live fragment, deletion goes to its confirmation dialog. Otherwise a new fragment is
     * created whose arguments hold only recipe_name, which onCreate takes as its selected recipe.
     */
    public void showFragmentForRecipe(String recipeName) {
        if (shoppingFragment != null) {
            shoppingFragment.confirmDeleteRecipe(recipeName);
        } else {
            Bundle args = new Bundle();
            args.putString("recipe_name", recipeName);
            FragmentManager mgr = getSupportFragmentManager();
            FragmentTransaction txn = mgr.beginTransaction();
            if (shoppingFragment != null) {
                txn.remove(shoppingFragment);
            }
            shoppingFragment = ShoppingFragment.newInstance(args);
            txn.add(R.id.simple_fragment, shoppingFragment).commit();
        }
    }

    @Override
    public String getScreenName() {
        // The name this screen reports through TrackScreenView when onResume tracks the view.
        return "shopping_list";
    }
}
