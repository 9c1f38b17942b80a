/*
 * Shows search results for a recipe query, an ingredients query or both, as two tabs sorted by
 * date and by popularity, under an ad fragment and a bottom navigation bar. onCreate reads the two
 * queries from the launching intent, sets the title and subtitle, logs a feature-view event and
 * replaces any earlier ad fragment. onPostCreate then builds both SearchResultFragment tabs from
 * the same queries, so it relies on onCreate having filled recipeQuery and ingredientsQuery first.
 * The public tracking methods log their event at most once per activity instance, guarded by their
 * own flags.
 */
package com.dalnorix.icook.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.fragments.SearchResultFragment;
import com.dalnorix.icook.views.adapters.TabsAdapter;
import com.roughike.bottombar.BottomBar;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SearchResultActivity extends BaseActivity implements TrackScreenView {
    /**
     * Also used as the ad fragment's tag, so onCreate can find a fragment left by an earlier
     * instance of this activity.
     */
    private static final String TAG = "SearchResultActivity";

    @Inject
    FirebaseRemoteConfig remoteConfig;

    @Inject
    AnalyticsDaemon analyticsDaemon;

    @Inject
    PrefDaemon prefDaemon;

    @BindView(R.id.layout_bottom_navigation)
    FrameLayout layoutBottomNavigation;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.text_subtitle)
    TextView subtitleTextView;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.pager)
    ViewPager viewPager;

    private TabsAdapter tabsAdapter;

    /**
     * 1 when popular sort is the stored preference, otherwise 0, matching the tab order built in
     * onPostCreate (date first, popular second).
     */
    private Integer defaultTab = 0;

    private AdFragment adFragment;

    /**
     * Starts true and is cleared by the first trackExclusiveRecipe call, so that event is logged
     * once per instance.
     */
    private boolean exclusiveTracked = true;

    /**
     * Same one-shot guard as exclusiveTracked, for trackNoAd.
     */
    private boolean noAdTracked = true;

    /**
     * Null when the extra is missing; passed unchanged to both tabs and joined into the ad's
     * search string.
     */
    private String recipeQuery;

    private String ingredientsQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_search_result);
        // Runs after setContentView so the bound ids exist; layoutBottomNavigation is used just
        // below.
        ButterKnife.bind(this);

        // Deep links carry the queries as "q" and "ingredients"
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            // The keys are rewritten before the extras are read at 96, so the reads below handle
            // deep links and normal launches alike.
            getIntent().putExtra("recipeQuery", getIntent().getExtras().getString("q"));
            getIntent().putExtra("ingredientsQuery", getIntent().getExtras().getString("ingredients"));
        }
        final Bundle bundle = getIntent().getExtras();

        // Without extras both queries stay null, which leads to the all-results title and a hidden
        // subtitle.
        if(bundle != null) {
            recipeQuery = bundle.getString("recipeQuery", null);
            ingredientsQuery = bundle.getString("ingredientsQuery", null);
            Timber.a("recipeQuery = %s, ingredientsQuery = %s", recipeQuery, ingredientsQuery);
        }

        // Inflated with no parent and then added to the frame; onConfigurationChanged repeats the
        // same steps.
        BottomBar bottomBar = (BottomBar) getLayoutInflater().inflate(R.layout.bottom_bar_main, null);

        layoutBottomNavigation.addView(bottomBar);
        setupBottomNavigation(2);
        if(!TextUtils.isEmpty(recipeQuery)) {
            // TextUtils.isEmpty treats null and "" alike, so either one falls through to the
            // all-results title.
            titleTextView.setText(String.format(getString(R.string.search_title), recipeQuery));
        } else {
            titleTextView.setText(getString(R.string.search_title_all_result));
        }

        if(!TextUtils.isEmpty(ingredientsQuery)) {
            subtitleTextView.setText(String.format(getString(R.string.search_subtitle), ingredientsQuery));
        } else {
            // GONE takes the subtitle out of the layout, so no blank row is left.
            subtitleTextView.setVisibility(View.GONE);
        }

        if (prefDaemon.isPopularSortDefault()) defaultTab = 1;

        else defaultTab = 0;

        // Logged on every onCreate, so a recreated activity logs the event again.
        Bundle bundleItem = new Bundle();
        bundleItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "Search Sort");
        bundleItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Feature");
        analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleItem);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment restored under TAG is removed in the same transaction that adds the new one,
        // so the ad container holds only one ad fragment.
        adFragment = (AdFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (adFragment != null) {
            transaction.remove(adFragment);
        }

        // The arguments are filled before the commit at 140. The two queries are joined with no
        // separator, so "egg" and "milk" give "eggmilk".
        adFragment = new AdFragment(remoteConfig.a(Constants.RemoteConfigKeys.searchResultAd()));
        // A null query contributes an empty string. For example, "egg" with no
        // ingredients gives "egg".
        adFragment.getArguments().putString("search", (recipeQuery != null ? recipeQuery : "") + (ingredientsQuery != null ? ingredientsQuery : ""));
        // The commit runs asynchronously; the TAG lets a later onCreate find this fragment again.
        transaction.add(R.id.ad_fragment, adFragment, TAG).commit();


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate, so both queries are already set here.
        super.onPostCreate(savedInstanceState);

        this.tabsAdapter = new TabsAdapter(this.getSupportFragmentManager());

        Bundle dateBundle = new Bundle();
        dateBundle.putString("recipeQuery", recipeQuery);
        dateBundle.putString("ingredientsQuery", ingredientsQuery);
        // Tabs differ only in sortFilter. The order of addFragment calls sets their indexes: 0 for
        // date, 1 for popular.
        dateBundle.putString("sortFilter", "date");

        tabsAdapter.addFragment(SearchResultFragment.newInstance(dateBundle), getString(R.string.discover_tags_tab_date));

        Bundle popularBundle = new Bundle();
        popularBundle.putString("recipeQuery", recipeQuery);
        popularBundle.putString("ingredientsQuery", ingredientsQuery);
        popularBundle.putString("sortFilter", "popular");

        tabsAdapter.addFragment(SearchResultFragment.newInstance(popularBundle), getString(R.string.discover_tags_tab_popular));

        this.viewPager.setAdapter(tabsAdapter);
        // Called after setAdapter so the tabs take their titles from tabsAdapter.
        this.tabs.setupWithViewPager(viewPager);
        // Index 1 is the popular tab added second; otherwise the pager stays on tab 0, the date
        // tab.
        if (prefDaemon.isPopularSortDefault()) viewPager.setCurrentItem(1);
        new TabLayoutHelper(this.tabs, this.viewPager).a(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem exclusiveMenu;
        exclusiveMenu = menu.add(R.string.api_recipe_exclusive).setIcon(R.drawable.ic_help_recipe);
        // The click subscription lasts only until DESTROY. Each click builds a light-themed
        // MaterialDialog from the api_recipe_exclusive, tooltip_exclusive and
        // recipe_dismiss_button strings; its button handler dismisses it.
        RxMenuItem.a(exclusiveMenu)
            .a(bindUntilEvent(ActivityEvent.DESTROY))
            .a(AndroidSchedulers.a())
            .c(v -> new MaterialDialog.Builder(SearchResultActivity.this)
                .theme(Theme.LIGHT)
                .a(R.string.api_recipe_exclusive)
                .b(R.string.tooltip_exclusive)
                .f(R.string.recipe_dismiss_button)
                .b((dialog, which) -> dialog.dismiss())
                .c());
        // ALWAYS keeps the icon in the action bar instead of the overflow menu.
        exclusiveMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public String getScreenName() {
        // Reported by trackScreenView from onResume.
        return "search_result";
    }

    /**
     * The flag is cleared before logging, so repeated calls log nothing more for this instance.
     */
    public void trackExclusiveRecipe() {
        if (exclusiveTracked) {
            exclusiveTracked = false;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Exclusive Recipe");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Content");
            analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    /**
     * Same once-per-instance pattern as trackExclusiveRecipe.
     */
    public void trackNoAd() {
        if (noAdTracked) {
            noAdTracked = false;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "No Ad");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Feature");
            analyticsDaemon.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the foreground logs a screen view, unlike the
        // one-shot events.
        analyticsDaemon.trackScreenView(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This callback only runs when the activity handles the change itself, so onCreate is not
        // rerun. The bar is rebuilt after super so it is inflated with the new configuration's
        // resources.
        layoutBottomNavigation.removeAllViews();

        super.onConfigurationChanged(newConfig);

        BottomBar bottomBar = (BottomBar) getLayoutInflater().inflate(R.layout.bottom_bar_main, null);

        layoutBottomNavigation.addView(bottomBar);
        // Same index as in onCreate, so the same bottom navigation entry stays selected.
        setupBottomNavigation(2);
    }
}
