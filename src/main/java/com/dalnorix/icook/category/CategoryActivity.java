/*
 * Hosts one recipe category. It resolves the category id from the launching intent, builds the
 * bottom navigation bar and an ad fragment, then in onPostCreate fills a ViewPager with two
 * CategoryFragment tabs that share that id and differ only in sort order. The injected
 * AnalyticsDaemon records the screen view and a Feature event on creation. The three log methods
 * let other code, such as CategoryAdapter, report content or ad events at most once per activity
 * instance. Injection runs right after super.onCreate because every later step reads injected
 * fields, and categoryId set in onCreate is consumed in onPostCreate.
 */
package com.dalnorix.icook.category;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.SearchActivity;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.views.adapters.TabsAdapter;
import com.roughike.bottombar.BottomBar;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Reports the fixed screen name "category" through TrackScreenView, which the analytics daemon
 * receives in onCreate and onResume.
 */
public class CategoryActivity extends BaseActivity implements TrackScreenView {
    private static final String TAG = "CategoryActivity";
    /**
     * Injected fields stay null until the application component's inject call in onCreate.
     */
    @Inject FirebaseRemoteConfig remoteConfig;
    @Inject AnalyticsDaemon analyticsDaemon;
    @Inject PrefDaemon prefDaemon;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private TabsAdapter tabsAdapter;
    /**
     * The category shown by both tabs. It is set in onCreate and read in onPostCreate, and falls
     * back to 0 when a deep-link id cannot be used.
     */
    private Integer categoryId;
    /**
     * Each of these three flags starts true and is cleared by its log method on the first call, so
     * each event is sent at most once while this activity instance lives.
     */
    private boolean exclusiveBlogLogged = true;
    private boolean exclusiveRecipeLogged = true;
    private boolean noAdLogged = true;
    private AdFragment adFragment;
    @BindView(R.id.layout_bottom_navigation)
    FrameLayout layoutBottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook) getApplication()).getComponent().inject(this);

        // Deep links carry the id as a string that must be parsed, while other launches pass it as
        // an int extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("is_deep_link_flag", false)) {
            // Only all-digit strings reach parseInt. A digit run too long for an int, such as
            // "99999999999", still throws NumberFormatException, so both failure paths set 0 and
            // log the raw deep-link URI. For example, "42" gives 42 and "abc" gives 0.
            Pattern idPattern = Pattern.compile("[0-9]+");
            if (bundle.getString("id") != null && idPattern.matcher(bundle.getString("id")).matches()) {
                try {
                    categoryId = Integer.parseInt(bundle.getString("id"));
                } catch (NumberFormatException e) {
                    categoryId = 0;
                    Timber.d("wrong url = %s", bundle.getString("deep_link_uri"));
                }
            } else {
                categoryId = 0;
                Timber.d("wrong url = %s", bundle.getString("deep_link_uri"));
            }
        } else {
            categoryId = bundle.getInt("id");
        }

        setContentView(R.layout.activity_category);
        // Views are bound only after setContentView, since ButterKnife looks them up in the
        // inflated layout, and layoutBottomNavigation is used on the next lines.
        ButterKnife.bind(this);
        // The bar is inflated with no parent and then attached, the same steps
        // onConfigurationChanged repeats.
        BottomBar bottomBar = (BottomBar) getLayoutInflater().inflate(R.layout.bottom_navigation, null);
        layoutBottomNavigation.addView(bottomBar);
        setupBottomNavigation(1);

        Bundle logBundle = new Bundle();
        logBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Category Sort");
        logBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Feature");
        analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, logBundle);
        analyticsDaemon.trackScreenView(this);
        // The ad fragment is built from a remote-config value and gets the category as a string
        // argument, read from the int extra with 0 as the default. It is added under TAG in the
        // ad_fragment container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (adFragment != null) {
            transaction.remove(adFragment);
        }
        adFragment = new AdFragment(remoteConfig.a(Constants.remoteConfigKeys.getCategoryAdKey()));
        adFragment.getArguments().putString("category", String.valueOf(bundle.getInt("id", 0)));
        transaction.add(R.id.ad_fragment, adFragment, TAG)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsDaemon.trackScreenView(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so categoryId is already resolved. Fragments are added in tab
        // order: the date-sorted tab first, then the popular one.
        tabsAdapter = new TabsAdapter(getSupportFragmentManager());

        Bundle newParams = new Bundle();
        newParams.putInt("id", categoryId);
        newParams.putString("sortFilter", "date");
        Fragment newsFragment = CategoryFragment.newInstance(newParams);
        tabsAdapter.addFragment(newsFragment, getString(R.string.category_sort_new));

        Bundle popularParams = new Bundle();
        popularParams.putInt("id", categoryId);
        popularParams.putString("sortFilter", "popular");
        Fragment popularFragment = CategoryFragment.newInstance(popularParams);
        tabsAdapter.addFragment(popularFragment, getString(R.string.category_sort_popular));

        // The adapter is set before setupWithViewPager so the tabs take their titles from it.
        viewPager.setAdapter(tabsAdapter);
        tabs.setupWithViewPager(viewPager);
        new TabLayoutHelper(tabs, viewPager).a(true);
    }

    @Override
    public String getScreenName() {
        return "category";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clicks on the added search item are observed on the main thread until the activity is
        // destroyed. Each click opens SearchActivity without a transition animation, and errors go
        // to Timber.
        RxMenuItem
                .a(menu.add(getString(R.string.action_bar_search)))
                .a(a(ActivityEvent.DESTROY))
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(v -> {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent.setClass(this, SearchActivity.class));
                }, (Action1<Throwable>) Timber::a);
        // Index 0 refers to the search item added above, which holds while the menu arrives empty.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_search_img));

        return super.onCreateOptionsMenu(menu);
    }

    public void logExclusiveBlogView() {
        if (exclusiveBlogLogged) {
            exclusiveBlogLogged = false;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Exclusive Blog");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Content");
            analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    public void logExclusiveRecipeView() {
        if (exclusiveRecipeLogged) {
            exclusiveRecipeLogged = false;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Exclusive Recipe");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Content");
            analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    /**
     * CategoryAdapter calls this each time it places a native ad, and the flag reduces those calls
     * to one No Ad feature event.
     */
    public void logNoAdView() {
        if (noAdLogged) {
            noAdLogged = false;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "No Ad");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Feature");
            analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The old bottom bar is removed before the new configuration is applied, and a fresh one
        // is inflated afterwards. This rebuilds the bar from resources for the new configuration,
        // with the same setup as in onCreate.
        layoutBottomNavigation.removeAllViews();
        super.onConfigurationChanged(newConfig);
        BottomBar bottomBar = (BottomBar) getLayoutInflater().inflate(R.layout.bottom_navigation, null);
        layoutBottomNavigation.addView(bottomBar);
        setupBottomNavigation(1);
    }
}
