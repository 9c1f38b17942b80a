/*
 * Hosts five bottom-navigation tabs as fragments in one container and switches between them by
 * hiding every fragment and showing or adding the one with the requested tag, instead of replacing
 * them. Category pages and search-result pages are added on top of the tabs. onCreate runs the
 * launch missions while an application-wide flag allows it, starts a remote config fetch and
 * routes the starting intent; onNewIntent routes later intents by link, zendesk request id or tag.
 * categoryDepth counts stacked category pages, which are tagged "category1", "category2" and so
 * on, and it is saved and restored with isFromHome so that back presses can unwind the stack.
 */
package com.dalnorix.icook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.TabUserFragment;
import com.dalnorix.icook.category.CategoryPagerFragment;
import com.dalnorix.icook.fav.TabFavFragment;
import com.dalnorix.icook.home.TabHomeFragment;
import com.dalnorix.icook.launch.MissionController;
import com.dalnorix.icook.launch.home.OnlyRunFirstExecutor;
import com.dalnorix.icook.launch.home.PhoneVerificationPromoMission;
import com.dalnorix.icook.launch.home.PolicyMission;
import com.dalnorix.icook.launch.home.RatingMission;
import com.dalnorix.icook.launch.home.RecipeReOpenMission;
import com.dalnorix.icook.launch.home.SplashMission;
import com.dalnorix.icook.launch.home.WalkThroughMission;
import com.dalnorix.icook.recipelist.TabRecipesFragment;
import com.dalnorix.icook.search.SearchResultPagerFragment;
import com.dalnorix.icook.search.TabSearchFragment;
import com.dalnorix.icook.splash.SplashDialogFragment;
import com.dalnorix.icook.utils.BottomNavigationViewHelper;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.zendesk.sdk.deeplinking.ZendeskDeepLinking;

import java.util.List;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    private static final String TAG_HOME = "home";
    private static final String TAG_RECIPES = "recipes";
    private static final String TAG_SEARCH = "search";
    private static final String TAG_FAV = "fav";
    private static final String TAG_USER = "user";
    /**
     * showTab uses each tag's position here as the bottom menu item index to check, so home is 0
     * and user is 4; openSearchResult and openCategory hard-code 2 and 1, which match the search
     * and recipes positions.
     */
    private static final String[] tabTags = { TAG_HOME, TAG_RECIPES, TAG_SEARCH, TAG_FAV, TAG_USER };

    private FragmentManager fragmentManager;
    /**
     * Kept so that cancelExitConfirm can dismiss the exit-confirmation toast.
     */
    private Toast toast;
    /**
     * openCategory increments it, onBackPressed decrements it, and removeCategoryFragments resets
     * it to 0.
     */
    private int categoryDepth = 0;
    /**
     * When true, back presses use the default behaviour instead of tab navigation.
     */
    private boolean finishOnBackPress = false;
    /**
     * Tells onBackPressed whether the search result page returns to the home tab (true) or to the
     * search tab (false).
     */
    private boolean isFromHome = false;
    /**
     * True for the 2000 ms after the first back press on the home tab; a second press within that
     * time exits.
     */
    private boolean exitPending = false;

    /**
     * 43200 seconds is 12 hours; it is passed to the remote config call whose task completion is
     * handled in onCreate.
     */
    private static long fetchIntervalSeconds = 43200L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.a("Main onCreate");

        initBeforeContentView();
        setContentView(2131427526);
        ButterKnife.bind(this);

        analyticsDaemon.init();

        baseFlag = false;

        // Cached here because every fragment helper in this class goes through this manager.
        fragmentManager = getSupportFragmentManager();

        //run launch mission
        runLaunchMissions();

        //get RemoteConfig value
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.a();
        firebaseRemoteConfig.a(2131886086);
        // The listener is tied to this activity, so it is dropped if the activity stops before the
        // task completes. On success the config object is called again; on failure a message is
        // only logged.
        firebaseRemoteConfig.a(fetchIntervalSeconds)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Timber.a("Remote Config Fetching Completed");
                        firebaseRemoteConfig.b();
                    } else {
                        Timber.a("Remote Config Fetching Failed");
                    }
                });

        //activity brought to front handling
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A launch that only brought the existing task to the front finishes this new instance
            // here, before the navigation setup below. The launch missions and the config fetch
            // have already started by this point.
            finish();
            return;
        }

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        // Tab presses go through onTabItemSelected, the only caller that asks showTab to expand
        // the app bar.
        bottomNavigationView.setOnNavigationItemSelectedListener(this::onTabItemSelected);

        /*
        If user clicked tab in external activities, show specific tab.
        Else if fragmentManager has no fragment instance, show home tab if home tab selected.
         */
        if (getIntent().hasExtra("tag")) {
            // startSearchResult sets this extra to true, so such launches leave the activity on
            // back instead of returning to a tab.
            finishOnBackPress = getIntent().getBooleanExtra("keyFinishActivityWhenBackPress", false);
            // Without this, fragments restored from saved state would stay visible under the
            // requested tab.
            hideAllFragments();
            handleTagIntent(getIntent().getStringExtra("tag"), getIntent());
        } else if (fragmentManager.getFragments().isEmpty() &&
                bottomNavigationView.getSelectedItemId() == R.id.tab_home) {
            // The home tab is added only when nothing was restored; after a recreation the
            // restored fragments are kept as they were.
            showTab(TAG_HOME, false);
        }

        if (getIntent().hasExtra("link")) {
            Timber.a("getIntent().getStringExtra(\"link\"):%s", getIntent().getStringExtra("link"));
            // Runs after the tag routing above, so an intent that carries both a tag and a link
            // acts on both.
            ICookUtils.handleLink(this, getIntent().getStringExtra("link"));
        }

        prefDaemon.setLaunchFlag(false);
        prefDaemon.setLaunchCode(4811);
    }


    private boolean onTabItemSelected(MenuItem item) {
        // Stays empty for an unknown item id; showTab then matches no tag and only hides the
        // keyboard.
        String tabName = "";

        switch (item.getItemId()) {
            case R.id.tab_home:
                tabName = TAG_HOME;
                break;
            case R.id.tab_recipes:
                tabName = TAG_RECIPES;
                break;
            case R.id.tab_search:
                tabName = TAG_SEARCH;
                break;
            case R.id.tab_fav:
                tabName = TAG_FAV;
                break;
            case R.id.tab_user:
                tabName = TAG_USER;
                break;
        }

        showTab(tabName, true);

        // Returning false keeps BottomNavigationView from checking the item itself. showTab checks
        // it explicitly, so a tab that is not shown, such as favorites when logged out, stays
        // unchecked.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState == null) return;

        // The depth is overwritten only when it was saved; otherwise the field keeps its current
        // value.
        if (savedInstanceState.containsKey("categoryDepth")) {
            categoryDepth = savedInstanceState.getInt("categoryDepth");
        }
        isFromHome = savedInstanceState.getBoolean("isFromHome", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.a("Main onNewIntent");
        if (intent.getExtras() != null) {
            String link = intent.getStringExtra("link");
            String zendeskSdkRequestId = intent.getStringExtra("zendesk_sdk_request_id");
            String tag = intent.getStringExtra("tag");
            // Only the first non-empty extra is acted on, in the order link, zendesk request id,
            // tag. Unlike onCreate, fragments are not hidden first, finishOnBackPress is not
            // updated, and getIntent() still returns the launch intent.
            if (!TextUtils.isEmpty(link)) {
                ICookUtils.handleLink(this, link);
            } else if (!TextUtils.isEmpty(zendeskSdkRequestId)) {
                // The request intent is sent as a broadcast rather than started as an activity.
                sendBroadcast(ZendeskDeepLinking.INSTANCE.getRequestIntent(this, zendeskSdkRequestId, null, null, null));
            } else if (!TextUtils.isEmpty(tag)) {
                handleTagIntent(tag, intent);
            }
        }
    }

    private void handleTagIntent(String tag, Intent intent) {
        // Without a subtag, the tag alone picks the tab. With one, the subtag picks the branch,
        // and an unknown subtag does nothing.
        String subtag = intent.getStringExtra("subtag");
        if (!TextUtils.isEmpty(subtag)) {
            Intent activityIntent;
            switch (subtag) {
                case "category":
                    String categoryId = intent.getStringExtra("id");
                    showTab(tag, false);
                    // The tab is shown first so that the category page is added over it. A missing
                    // or non-numeric id extra makes parseInt throw NumberFormatException.
                    openCategory("", Integer.parseInt(categoryId));
                    break;
                case "searchResult":
                    // The tag extra is ignored in this branch. Index 2 is the search position in
                    // tabTags, and passing true makes a later back press return to the home tab.
                    bottomNavigationView.getMenu().getItem(2).setChecked(true);
                    String recipeQuery = intent.getStringExtra("q");
                    String ingredientsQuery = intent.getStringExtra("ingredients");
                    openSearchResult(true, recipeQuery, ingredientsQuery);
                    break;
                case "activity":
                    showTab(tag, false);
                    // createDeepLinkIntent returns null when the class cannot be loaded; in that
                    // case only the tab is shown.
                    activityIntent = createDeepLinkIntent(intent, intent.getStringExtra("className"));
                    if (activityIntent != null) {
                        startActivity(activityIntent);
                    }
                    break;
                case "popular":
                    // Each of these three subtags stores a different list type in prefDaemon
                    // before showing the tag's tab.
                    prefDaemon.setRecipeListType(0);
                    showTab(tag, false);
                    break;
                case "latest":
                    prefDaemon.setRecipeListType(1);
                    showTab(tag, false);
                    break;
                case "brands":
                    prefDaemon.setRecipeListType(-1);
                    showTab(tag, false);
                    break;
                default:
                    break;
            }
        } else {
            Timber.a("show tab %s", tag);
            showTab(tag, false);
        }
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null. Because every
     * navigation hides all fragments before showing one, normally at most one content fragment is
     * visible.
     */
    private Fragment getVisibleFragment() {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    private Intent createDeepLinkIntent(Intent intent, String className) {
        Intent redirectionIntent = null;
        try {
            // The class is loaded by name from the incoming extra; the deep-link uri, id and
            // username extras are copied across, and the flag marks the intent as a deep link.
            redirectionIntent = new Intent(this, Class.forName(className));
            redirectionIntent.putExtra("is_deep_link_flag", true);
            redirectionIntent.putExtra("deep_link_uri", intent.getStringExtra("deep_link_uri"));
            redirectionIntent.putExtra("id", intent.getStringExtra("id"));
            redirectionIntent.putExtra("username", intent.getStringExtra("username"));
        } catch (ClassNotFoundException exception) {
            Timber.d("Redirection activity intent error");
            Timber.c(exception);
        }
        return redirectionIntent;
    }

    private void showCategoryFragment(int categoryDepth) {
        // The tag follows openCategory's numbering: depth 2 shows "category2". If that fragment is
        // gone, nothing becomes visible.
        String tag = "category" + categoryDepth;
        Fragment categoryFragment = fragmentManager.findFragmentByTag(tag);
        if (categoryFragment != null) {
            performFragmentTransaction("show", categoryFragment, null);
        }
    }

    /**
     * Called whenever a top-level tab is shown, so category and search-result pages do not stay
     * stacked under a tab; each removal is a separate commit.
     */
    private void removeCategoryFragments() {
        categoryDepth = 0;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null &&
                        (fragment instanceof CategoryPagerFragment ||
                                fragment instanceof SearchResultPagerFragment)) {
                    performFragmentTransaction("remove", fragment, null);
                }
            }
        }
    }

    private void hideAllFragments() {
        // Hides every fragment the manager holds, including those whose tags are not in tabTags,
        // with one commit per fragment.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    performFragmentTransaction("hide", fragment, null);
                }
            }
        }
    }

    /**
     * close opened InputMethod except for search tab.
     *
     * @param tag target fragment tag;
     */
    private void hideSoftKeyboard(String tag) {
        // Callers pass tab tags or "category"/"searchResult"; only the search tab keeps the
        // keyboard open.
        if (!tag.equals(TAG_SEARCH)) {
            View view = getCurrentFocus();
            if (view == null) view = new View(this);
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * perform fragment transaction (show, hide, add, remove)
     *
     * @param action   "show", "hide", "add", "remove"
     * @param fragment corresponding fragment
     * @param tag      fragment tag, only used in "add" action
     */
    private void performFragmentTransaction(String action, Fragment fragment, String tag) {
        // Every action commits its own transaction with commitAllowingStateLoss. Changes made
        // after onSaveInstanceState therefore don't throw, but they may be lost on restore. The
        // commits are queued and run in call order, and an unknown action string does nothing.
        switch (action) {
            case "show":
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                break;
            case "hide":
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                break;
            case "add":
                fragmentManager.beginTransaction().add(R.id.container_main, fragment, tag).commitAllowingStateLoss();
                break;
            case "remove":
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * show tab fragment specified by the tag.
     *
     * @param tag            fragment tag;
     * @param shouldExpanded set appBarLayout expanded or not.
     */
    public void showTab(String tag, boolean shouldExpanded) {
        hideSoftKeyboard(tag);

        Fragment tabFragment = null;
        int id = 0;

        // id tracks the position in tabTags. On the matching tag, an existing fragment is shown or
        // a new one is added under that tag; in both cases the menu item at that position is
        // checked and category and search pages are removed. Example: showTab("fav", true) stops
        // at id 3. A tag outside tabTags matches nothing and changes nothing.
        for (String homeTabTag : tabTags) {
            // The lookup runs for every tag visited, but its result is only used on the match.
            tabFragment = fragmentManager.findFragmentByTag(homeTabTag);

            if (tag.equals(homeTabTag)) {
                if (tabFragment != null) {
                    hideAllFragments();
                    performFragmentTransaction("show", tabFragment, null);
                    bottomNavigationView.getMenu().getItem(id).setChecked(true);

                    // expand appBarLayout when the tab is pressed
                    if (shouldExpanded) {
                        switch (tag) {
                            case TAG_HOME:
                                ((TabHomeFragment) tabFragment).expandAppBar();
                                break;
                            case TAG_RECIPES:
                                ((TabRecipesFragment) tabFragment).expandAppBar();
                                break;
                            case TAG_FAV:
                                ((TabFavFragment) tabFragment).expandAppBar();
                                break;
                            case TAG_USER:
                                ((TabUserFragment) tabFragment).expandAppBar();
                                break;
                        }
                    }
                    // The removals are queued after the show, so category pages are removed while
                    // already hidden.
                    removeCategoryFragments();
                } else {
                    // tab fragment not created yet
                    switch (tag) {
                        case TAG_HOME:
                            tabFragment = TabHomeFragment.getInstance();
                            if (shouldExpanded) {
                                ((TabHomeFragment) tabFragment).expandAppBar();
                            }
                            break;
                        case TAG_RECIPES:
                            tabFragment = TabRecipesFragment.newInstance();
                            if (shouldExpanded) {
                                ((TabRecipesFragment) tabFragment).expandAppBar();
                            }
                            break;
                        case TAG_SEARCH:
                            tabFragment = TabSearchFragment.newInstance();
                            break;
                        case TAG_FAV:
                            // Logged-out users get a login dialog instead. tabFragment stays null,
                            // so nothing is hidden or added, and the previous screen and checked
                            // item remain.
                            if (prefDaemon.isLoggedIn()) {
                                tabFragment = TabFavFragment.newInstance();
                                if (shouldExpanded) {
                                    ((TabFavFragment) tabFragment).expandAppBar();
                                }
                            } else {
                                tabFragment = null;
                                LoginDialogUtils.INSTANCE.showLoginDialog(this, "my_favorite", analyticsDaemon);
                            }
                            break;
                        case TAG_USER:
                            tabFragment = TabUserFragment.newInstance();
                            if (shouldExpanded) {
                                ((TabUserFragment) tabFragment).expandAppBar();
                            }
                            break;
                        default:
                            break;
                    }

                    if (tabFragment != null) {
                        hideAllFragments();
                        // The fragment is added under the matched tag, so the next showTab finds
                        // it with findFragmentByTag instead of creating another one.
                        performFragmentTransaction("add", tabFragment, homeTabTag);
                        bottomNavigationView.getMenu().getItem(id).setChecked(true);
                        removeCategoryFragments();
                    }
                }
                break;
            }
            // id only advances past tags that don't match, because the match breaks out of the
            // loop.
            id++;
        }
    }

    public Fragment findVisibleFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment that exists but is hidden counts as absent.
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    public void showTooltip(int layout) {
        View tooltipLayout = LayoutInflater.from(getApplicationContext()).inflate(layout, null);
        // The anchor is the bottom navigation item at index 3, the favorites position in tabTags;
        // the layout is inflated without a parent.
        ViewTooltip
                .a(BottomNavigationViewHelper.getItemView(bottomNavigationView, 3))
                .a(true, 3000L)
                .a(ViewTooltip.ALIGN.CENTER)
                .a(ViewTooltip.Position.TOP)
                .a(ContextCompat.getColor(getApplicationContext(), 2131099908))
                .b(tooltipLayout)
                .b(40)
                .a();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with onRestoreInstanceState so that categoryDepth matches the category pages the
        // fragment manager restores.
        outState.putInt("categoryDepth", categoryDepth);
        outState.putBoolean("isFromHome", isFromHome);
    }

    private void confirmExit() {
        // On a second press within the window, the application-wide missions flag is cleared so
        // that the next launch runs them again. finishAffinity then finishes this activity and
        // those below it in the same affinity.
        if (exitPending) {
            ((ICook) getApplicationContext()).setLaunchMissionsDone(false);
            finishAffinity();
            return;
        }
        exitPending = true;
        toast = Toast.makeText(getApplicationContext(), 2131689959, Toast.LENGTH_SHORT);
        toast.show();
        // The Handler binds to the calling thread's looper, the main thread where back presses
        // arrive; it clears exitPending after 2000 ms.
        new Handler().postDelayed(this::cancelExitConfirm, 2000);
    }

    @Override
    public void onBackPressed() {
        // For launches that asked for it, the default handling runs, which normally finishes the
        // activity.
        if (finishOnBackPress) {
            super.onBackPressed();
            return;
        }

        // Only the first visible fragment is examined; if none is visible, the press is ignored.
        Fragment tabFragment = getVisibleFragment();

        if (tabFragment != null) {
            if (tabFragment instanceof SplashDialogFragment) {
                // Back presses are ignored while the splash dialog fragment is visible.
                return;
            }

            if (tabFragment instanceof CategoryPagerFragment) {
                // Trace with two stacked categories: depth 2, back removes "category2", depth
                // becomes 1, all fragments are hidden and "category1" is shown. The next back
                // removes it, depth becomes 0, and the recipes tab is shown.
                performFragmentTransaction("remove", tabFragment, null);
                if (--categoryDepth == 0) {
                    showTab(TAG_RECIPES, false);
                } else {
                    hideAllFragments();
                    showCategoryFragment(categoryDepth);
                }
            } else if (tabFragment instanceof SearchResultPagerFragment) {
                if (isFromHome) {
                    showTab(TAG_HOME, false);
                } else {
                    showTab(TAG_SEARCH, false);
                }
            } else if (tabFragment instanceof TabHomeFragment) {
                // Only the home tab leads to exit; every other tab falls back to home below.
                confirmExit();
            } else {
                showTab(TAG_HOME, false);
            }
        }
    }

    private void cancelExitConfirm() {
        // toast is non-null here because confirmExit assigns it before scheduling this call.
        toast.cancel();
        exitPending = false;
    }

    private void runLaunchMissions() {
        // The flag lives on the application object, so the chain runs on the first MainActivity
        // creation and again only after confirmExit clears the flag. The flag is set to true
        // afterwards whether or not the missions ran.
        if (!((ICook) getApplicationContext()).isLaunchMissionsDone()) {
            MissionController missionController = new MissionController();
            missionController.addMission(new PolicyMission(this))
                    .addMission(new WalkThroughMission(this))
                    .addMission(new PhoneVerificationPromoMission(this))
                    .addMission(new RecipeReOpenMission(this))
                    .addMission(new SplashMission(this))
                    .addMission(new RatingMission(this))
                    .execute(new OnlyRunFirstExecutor(this));
        }

        ((ICook) getApplicationContext()).setLaunchMissionsDone(true);
    }

    /**
     * open search result page.
     *
     * @param handleByHome     press search btn from home or not.
     * @param recipeQuery      request for recipe.
     * @param ingredientsQuery request for ingredient.
     */
    public void openSearchResult(boolean handleByHome, String recipeQuery, String ingredientsQuery) {
        // Any tag other than "search" hides the keyboard before the results page opens.
        hideSoftKeyboard("searchResult");

        // onBackPressed reads this to choose between the home tab and the search tab.
        isFromHome = handleByHome;

        Bundle bundle = new Bundle();
        bundle.putString("recipeQuery", recipeQuery);
        bundle.putString("ingredientsQuery", ingredientsQuery);

        SearchResultPagerFragment searchResultPagerFragment = new SearchResultPagerFragment();
        searchResultPagerFragment.setArguments(bundle);

        hideAllFragments();
        // The "searchResult" tag is not in tabTags, so showTab never reuses this page;
        // removeCategoryFragments removes it when a tab is shown.
        performFragmentTransaction("add", searchResultPagerFragment, "searchResult");
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
    }

    /**
     * open recipe category page;
     *
     * @param categoryName category name
     * @param categoryId   category id
     */
    public void openCategory(String categoryName, int categoryId) {
        hideSoftKeyboard("category");
        // Incremented before the tag is built, so the first category is "category1" and a stacked
        // one is "category2"; onBackPressed and showCategoryFragment rely on this numbering.
        categoryDepth++;

        Bundle bundle = new Bundle();
        bundle.putString("name", categoryName);
        bundle.putInt("id", categoryId);

        CategoryPagerFragment categoryPagerFragment = CategoryPagerFragment.newInstance();
        categoryPagerFragment.setArguments(bundle);
        String tag = "category" + categoryDepth;
        hideAllFragments();
        performFragmentTransaction("add", categoryPagerFragment, tag);
        // Index 1 is the recipes position in tabTags.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }

    //DeepLink to search result page;
    public static void startSearchResult(Context context, String recipeQuery) {
        // No "ingredients" extra is set, so handleTagIntent passes null for the ingredients query.
        // If the intent reaches an existing instance through onNewIntent, the finish-on-back extra
        // is not read.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tag", "search");
        intent.putExtra("subtag", "searchResult");
        intent.putExtra("q", recipeQuery);
        intent.putExtra("keyFinishActivityWhenBackPress", true);
        context.startActivity(intent);
    }

}
