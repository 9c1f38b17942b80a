/*
 * Shows the recipe browsing screen: a pager of tabs with two fixed recipe grids (popular, latest),
 * one tab per category with parent id 0, and a brands tab, plus an ad fragment, a bottom bar and a
 * compose button. onCreate injects dependencies, reads a deep link to pick the start tab, adds the
 * ad and subscribes to error events. onPostCreate then builds the adapter and calls
 * loadCategories, whose callbacks need tabsAdapter to exist. While tabs load, the simple fragment
 * container is shown instead of the pager. Load failures come back through the EventBus under TAG,
 * and a retry event leads to reloadTabs. The selected tab is saved in PrefDaemon and restored on
 * the next launch.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.category.CategoryFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.editor.EditorNewRecipeActivity;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.fragments.BrandsFragment;
import com.dalnorix.icook.models.Category;
import com.dalnorix.icook.network.ICookService;
import com.dalnorix.icook.recipelist.RecipeGridFragment;
import com.dalnorix.icook.shop.ShoppingActivity;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.dalnorix.icook.views.adapters.TabsAdapter;
import com.roughike.bottombar.BottomBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RecipesTabActivity extends BaseActivity {

    /**
     * The same tag filters EventBus errors and names the ad fragment in the fragment manager.
     */
    private static final String TAG = "RecipesTabActivity";

    @Inject ICookService cookService;
    @Inject PrefDaemon prefDaemon;
    @Inject AnalyticsDaemon analyticsDaemon;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.fab_compose_recipe)
    FloatingActionButton floatingActionButton;

    @BindView(R.id.simple_fragment)
    FrameLayout simpleFragment;
    /**
     * Holds the error fragment currently shown, so that a new error replaces it instead of
     * stacking a second one.
     */
    private ErrorFragment errorFragment;

    @BindView(R.id.layout_bottom_navigation)
    FrameLayout layoutBottomNavigation;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private TabsAdapter tabsAdapter;
    private AdFragment adFragment;
    /**
     * Set by a "brands" deep link; once the category tabs are built, the brands tab is selected
     * instead of the saved one.
     */
    private boolean brandsRequested = false;
    /**
     * These three flags make each matching log method send its analytics event at most once per
     * activity instance.
     */
    private boolean exclusiveRecipeViewPending = true;
    private boolean exclusiveBlogViewPending = true;
    private boolean noAdViewPending = true;

    /**
     * Categories in the order their tabs were added; its size places the brands tab after them.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private int initialTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook)getApplicationContext()).getAppComponent().inject(this);

        setContentView(2131427586);
        ButterKnife.bind(this);

        toolbarTitle = getString(2131624413);
        displayHomeAsUp = false;

        // The bar is inflated without a parent and then attached. onConfigurationChanged repeats
        // this after clearing the container.
        BottomBar bottomBar = (BottomBar) getLayoutInflater().inflate(2131427369, null);
        layoutBottomNavigation.addView(bottomBar);
        setupBottomBar(1);

        // The pager and tabs stay hidden until loadCategories finishes and calls showTabs.
        showSimpleFragment();

        if (getIntent() != null) {
            // A path containing "latest" saves tab index 1, the second fixed tab, so the read
            // below picks it up; for example "/recipes/latest" opens the latest tab. "latest" is
            // checked first, so a path containing both words never sets brandsRequested.
            boolean isDeepLink = getIntent().getBooleanExtra("is_deep_link_flag", false);
            if (isDeepLink) {
                Uri intentUri = Uri.parse(getIntent().getStringExtra("deep_link_uri"));

                String path = intentUri.getPath();
                if (path.contains("latest")) { prefDaemon.setRecipesTabIndex(1); }
                else if(path.contains("brands")) { brandsRequested = true; }
            }
        }

        // This is read after the deep-link write, so a deep link overrides the tab saved from the
        // last visit.
        initialTabIndex = prefDaemon.getRecipesTabIndex();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An ad fragment restored under the same tag is removed first, so only one ad fragment
        // sits in the ad container.
        adFragment = (AdFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (adFragment != null) transaction.remove(adFragment);

        adFragment = new AdFragment(Constants.Companion.getAdUnitId());
        adFragment.getArguments().putString("type", "recipes");
        transaction.add(R.id.ad_fragment, adFragment, TAG).commit();

        EventBus.Companion.observe(this)
                .c(error -> error.getTag().equals(TAG))
                .b(AndroidSchedulers.mainThread())
                .a(error -> {
                    // Retry rebuilds the tabs in place. Otherwise the previous error fragment is
                    // swapped for a new one and the pager is hidden. commitAllowingStateLoss lets
                    // the transaction go through even if the event arrives after the state has
                    // been saved.
                    if (error.isRetry()) {
                        reloadTabs();
                    }
                    else {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        if (errorFragment != null) ft.remove(errorFragment);
                        errorFragment = ErrorFragment.newInstance(error);
                        ft.add(R.id.simple_fragment, errorFragment).commitAllowingStateLoss();
                        simpleFragment.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        tabs.setVisibility(View.GONE);
                    }
                }, Timber::a);

        floatingActionButton.setVisibility(View.VISIBLE);

        RxView.a(floatingActionButton)
                .a(AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .a(v -> {
                    // Composing a recipe needs a login; guests get the login dialog, tagged with
                    // the action they tried.
                    if (prefDaemon.isLoggedIn()) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setClass(RecipesTabActivity.this, EditorNewRecipeActivity.class);
                        startActivity(intent);
                    }
                    else {
                        LoginDialogUtils.Companion.showLoginDialog(this, "edit_recipe_or_post_new_recipes", analyticsDaemon);
                    }
                }, Timber::a);
    }

    private void showTabs(){
        simpleFragment.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
    }

    private void showSimpleFragment(){
        simpleFragment.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Create the adapter that will return a fragment for each of the tabs
        tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        // The fixed tabs always take positions 0 (popular) and 1 (latest); category tabs follow
        // from position 2.
        Bundle bundle = new Bundle();
        bundle.putString("type", "popular");
        tabsAdapter.addFragment(RecipeGridFragment.newInstance(bundle), getString(2131624399));
        bundle = new Bundle();
        bundle.putString("type", "latest");
        tabsAdapter.addFragment(RecipeGridFragment.newInstance(bundle), getString(2131624397));

        // Set up the ViewPager with the sections adapter.
        viewPager.setAdapter(tabsAdapter);
        tabs.setupWithViewPager(viewPager);

        TabLayoutHelper tabLayoutHelper = new TabLayoutHelper(tabs, viewPager);
        tabLayoutHelper.a(true);

        // Only selection is handled: the chosen position is saved so the next onCreate reads it
        // back as initialTabIndex.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void a(TabLayout.Tab tab) {
                prefDaemon.setRecipesTabIndex(tab.c());
            }

            @Override
            public void b(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {

            }
        });

        loadCategories(false);
    }

    /**
     * The force flag is passed straight to getCategories; reloadTabs passes true and onPostCreate
     * passes false. Each category with parent id 0 gets its own tab in arrival order, and the
     * no-argument callback then appends the brands tab and selects a start tab.
     */
    private void loadCategories(boolean force) {
        cookService.getCategories(force)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(3L)
                .d(catResult -> Observable.a(catResult.getCategories()))
                .c(cat -> cat.getParentId() == 0)
                .a(() -> {
                    // Brands goes after all category tabs, at position categories.size() + 2; with
                    // 5 categories the tabs run 0 to 6 and brands is 7.
                    tabsAdapter.addFragment(BrandsFragment.newInstance(), getString(2131624388));
                    tabsAdapter.notifyDataSetChanged();

                    if (brandsRequested) {
                        tabs.getTabAt(categories.size() + 2).e();
                    } else if(initialTabIndex < tabs.getTabCount()) {
                        tabs.getTabAt(initialTabIndex).e();
                    }

                    showTabs();
                })
                .a(category -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", category.getId());
                    categories.add(category);
                    tabsAdapter.addFragment(CategoryFragment.newInstance(bundle), category.getName());
                }, e -> {
                    // Failures are logged and then posted under TAG, so the subscriber in onCreate
                    // shows the error fragment.
                    Timber.a(e);
                    com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(TAG, e.getMessage());
                    EventBus.Companion.post(error);
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shopping list needs a login; the extras mark that it was not opened from an alarm
        // and has no recipe name.
        MenuItem shoppingList = menu.add(2131624401);
        RxMenuItem.a(shoppingList)
                .a(AndroidSchedulers.mainThread())
                .a(v -> {
                    if (prefDaemon.isLoggedIn()) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setClass(RecipesTabActivity.this, ShoppingActivity.class)
                                .putExtra("isFromAlarm", false)
                                .putExtra("recipe_name", "");
                        startActivity(intent);
                    }
                    else {
                        LoginDialogUtils.Companion.showLoginDialog(this, "shopping_list", analyticsDaemon);
                    }
                }, Timber::a);
        // Forces the menu's first item to always show in the action bar.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Logs a "view_item" event for exclusive blog content once; later calls do nothing.
     */
    public void logExclusiveBlogView() {
        if (exclusiveBlogViewPending) {
            exclusiveBlogViewPending = false;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Exclusive Blog");
            bundle.putString("item_category", "Content");
            this.analyticsDaemon.logEvent("view_item", bundle);
        }
    }

    /**
     * Same one-shot pattern for exclusive recipe views, guarded by its own flag.
     */
    public void logExclusiveRecipeView() {
        if (exclusiveRecipeViewPending) {
            exclusiveRecipeViewPending = false;
            Bundle bundle1 = new Bundle();
            bundle1.putString("item_name", "Exclusive Recipe");
            bundle1.putString("item_category", "Content");
            this.analyticsDaemon.logEvent("view_item", bundle1);
        }
    }

    /**
     * Same one-shot pattern for the no-ad feature, guarded by its own flag.
     */
    public void logNoAdView() {
        if (noAdViewPending) {
            noAdViewPending = false;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "No Ad");
            bundle.putString("item_category", "Feature");
            this.analyticsDaemon.logEvent("view_item", bundle);
        }
    }

    /**
     * Categories are fetched again, with force set, only when none have loaded yet; otherwise the
     * adapter is just refreshed. The current pager page is reselected in the tab strip after a 500
     * ms delay on the main thread. The pager is made visible again right away at the end.
     */
    private void reloadTabs() {
        showSimpleFragment();
        if (categories.size() == 0) {
            loadCategories(true);
        }
        tabsAdapter.notifyDataSetChanged();
        // Ensure Java UI operations at the Main Thread
        Observable.a(500L /* ms */, TimeUnit.MILLISECONDS)
                .a(AndroidSchedulers.mainThread())
                .a(s -> {
                    tabs.getTabAt(viewPager.getCurrentItem()).e();
                }, Timber::a);
        showTabs();
    }

    /**
     * Does nothing before onPostCreate creates the adapter. The grid is scrolled to the top only
     * for positions above 0, so the first tab is skipped, but the app bar is always expanded.
     */
    public void resetScrollPosition() {
        if(tabsAdapter != null) {
            int position = tabs.getSelectedTabPosition();
            if(position > 0) {
                tabsAdapter.scrollToTop(position);
            }
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The old bottom bar is removed before a fresh one is inflated, so the container never
        // holds two bars.
        layoutBottomNavigation.removeAllViews();
        super.onConfigurationChanged(newConfig);
        BottomBar bottomBar = (BottomBar) getLayoutInflater().inflate(2131427369, null);
        layoutBottomNavigation.addView(bottomBar);
        setupBottomBar(1);
    }

}
