/*
 * Shows one recipe in a four-tab pager with a bottom action menu for dishes, comments, favorites,
 * lists and sharing, plus an options menu for editing and reporting. onCreate injects
 * dependencies, binds views, reads the recipe id from the launching intent and adds an ad
 * fragment; onPostCreate then fetches the recipe and builds the pager. The loaded recipe lives in
 * one field and is reposted on EventBus.recipeBus whenever its favorite or comment counts change,
 * and this activity's own recipeBus subscriber takes each posted copy back and updates the
 * favorite icon. Load failures travel over EventBus.errorBus tagged with TAG, and the errorBus
 * subscriber set up here either retries or shows an ErrorFragment.
 */
package com.dalnorix.icook.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding.support.v7.widget.RxActionMenuView;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.VideoActivity;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.comment.CommentDialogFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.editor.EditorTabsActivity;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.fav.FavCategoryFragment;
import com.dalnorix.icook.fragments.DiscussFragment;
import com.dalnorix.icook.fragments.TipsDialogFragment;
import com.dalnorix.icook.identity.LoginActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.upload.PictureUploadBottomSheet;
import com.dalnorix.icook.util.AppIndexImp;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RecipeTabPagerActivity extends BaseActivity implements TrackScreenView {

    /**
     * Used both as the fragment tag of the ad fragment and as the tag that errors on errorBus must
     * carry to be handled by this activity.
     */
    private static final String TAG = "RecipeTabPagerActivity";

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.toolbar_bottom)
    Toolbar toolbar;

    @Inject
    ICookDaemon cookDaemon;

    @Inject
    ICookManager cookManager;

    public PictureUploadBottomSheet pictureUploadSheet;

    private RecipeTabPagerAdapter pagerAdapter;

    @BindView(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;

    @BindView(R.id.amvMenu)
    ActionMenuView actionMenuView;

    /**
     * Set by handleIntent and restored by onRestoreInstanceState; a deep link with a bad id leaves
     * it at 0, and a missing "recipe_id" extra also yields 0.
     */
    private Integer recipeId;
    private String recipeName;
    /**
     * Sent with the id to getRecipe; it is only read from normal launches, so after a deep link it
     * keeps whatever value it had before, null on a first launch.
     */
    private String recipeDc;

    /**
     * Null until a load succeeds; the bottom menu's click lambdas run only after the predicate
     * sees it non-null, while openVideo and updateFragments rely on it being loaded.
     */
    private Recipe recipe;

    /**
     * Recomputed after each successful load by comparing the author's username with the logged-in
     * one, and read in onPrepareOptionsMenu to show or hide the first options item.
     */
    private boolean isOwner = false;

    private ErrorFragment errorFragment;

    private AdFragment adFragment;

    @BindView(R.id.simple_fragment)
    FrameLayout simpleFragment;

    @Inject
    AnalyticsDaemon analyticsDaemon;

    @Inject
    PrefDaemon prefDaemon;

    @Inject
    FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ICook) getApplication()).getAppComponent().inject(this);

        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(2131427582);

        ButterKnife.bind(this);

        screenTitle = getString(2131624474);
        showBackButton = true;

        // Needs bottomSheet, so it must come after the bind call.
        pictureUploadSheet = new PictureUploadBottomSheet(this, bottomSheet);
        setupMenu();

        // recipeId must be set here before the ad fragment below calls recipeId.toString(); a null
        // id would throw at that point.
        handleIntent(getIntent());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager can restore the previous ad fragment under TAG, so
        // it is removed in the same transaction to keep one ad fragment in the container.
        adFragment = (AdFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (adFragment != null) {
            transaction.remove(adFragment);
        }
        adFragment = new AdFragment(remoteConfig.a(Constants.Companion.getAdConfigKey()));
        // Depends on the AdFragment constructor having set an arguments bundle, since
        // getArguments() is written to directly.
        adFragment.getArguments().putString("recipe", recipeId.toString());
        transaction.add(R.id.ad_fragment, adFragment, TAG).commit();

        // The predicate lambda compares each error's tag with TAG, so errors posted by other
        // screens are not acted on here.
        EventBus.errorBus.observe(this)
                .c(o -> o.getTag().equals(TAG))
                .b(AndroidSchedulers.a())
                .a(o -> {
                    // A retry hides the error container, shows the spinner again and repeats the
                    // whole fetch.
                    if (o.isRetry()) {
                        simpleFragment.setVisibility(View.GONE);
                        progressBar1.setVisibility(View.VISIBLE);
                        loadRecipe();
                    } else {
                        // Any earlier ErrorFragment is removed first so repeated failures do not
                        // stack fragments; commitAllowingStateLoss lets the commit go through even
                        // if the error arrives after the state was saved, as it can two seconds
                        // after a failed load.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        if (errorFragment != null) {
                            ft.remove(errorFragment);
                        }
                        errorFragment = ErrorFragment.newInstance(o);
                        ft.add(R.id.simple_fragment, errorFragment).commitAllowingStateLoss();

                        simpleFragment.setVisibility(View.VISIBLE);
                        mPager.setVisibility(View.GONE);
                        tabs.setVisibility(View.GONE);
                    }
                }, Timber::a
        );
    }

    /**
     * Undoes the error state: hides the error container and shows the pager, tabs and bottom
     * toolbar, which the failure path hid.
     */
    public void showContent() {
        simpleFragment.setVisibility(View.GONE);
        mPager.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Timber.a("onNewIntent %s", intent);
        handleIntent(intent);
    }

    /**
     * Deep links must carry an "id" string that matches [0-9]*; otherwise the id becomes 0. The
     * empty string matches the pattern but fails parseInt, and so does "99999999999", which
     * overflows int, so both also end as 0.
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            Pattern pattern = Pattern.compile("[0-9]*");

            if (extras.getString("id") != null && pattern.matcher(extras.getString("id")).matches()) {
                try {
                    recipeId = Integer.parseInt(extras.getString("id"));
                } catch (NumberFormatException e) {
                    recipeId = 0;
                    Timber.d("wrong url = %s", extras.getString("deep_link_uri"));
                }
            } else {
                recipeId = 0;
                Timber.d("wrong url = %s", extras.getString("deep_link_uri"));
            }
        } else {
            // Normal launches get name, numeric id and the "dc" value straight from extras.
            recipeName = extras.getString("recipe_name");
            recipeId = extras.getInt("recipe_id");
            recipeDc = extras.getString("dc");
        }

        // With four pages, a limit of 3 keeps every tab alive whichever page is current, so the
        // fragments held by the adapter stay attached.
        mPager.setOffscreenPageLimit(3);

        // The page path is built from the id, e.g. "/reader/0" when a deep link was rejected.
        analyticsDaemon.trackPage("/reader/" + recipeId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsDaemon.trackScreen(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Screen-on is the default when the preference has never been set; onStop clears the flag.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_insomnia", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picture upload sheet can finish a pick it started.
        pictureUploadSheet.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading here rather than in onCreate means onRestoreInstanceState, which runs before
        // onPostCreate, has already restored recipeId.
        loadRecipe();
    }

    private void loadRecipe() {

        // A new client is created per call and the request uses both the id and the "dc" value.
        ICookClient.createClient().getRecipe(recipeId, recipeDc)
                .a(a(ActivityEvent.STOP))
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.a())
                .a(recipeResult -> {

                            // The author arrives as a separate field of the result and is attached
                            // to the recipe so fragments and ownership checks can read it.
                            recipe = recipeResult.getRecipe();
                            recipe.setUser(recipeResult.getUser());

                            mPager.setVisibility(View.VISIBLE);
                            progressBar1.setVisibility(View.INVISIBLE);

                            // A fresh adapter is built on every successful load, so a retry
                            // rebuilds all four tabs with the new recipe.
                            pagerAdapter = new RecipeTabPagerAdapter(getSupportFragmentManager(), recipe, this);

                            mPager.setAdapter(pagerAdapter);
                            // Asks for the options menu to be rebuilt so the report item, which
                            // onCreateOptionsMenu adds only once a recipe exists, and the
                            // owner-only item can reflect the loaded recipe.
                            supportInvalidateOptionsMenu();
                            tabs.setupWithViewPager(mPager);

                            recipeName = recipe.getName();
                            this.getSupportActionBar().setTitle(recipe.getName());

                            AppIndexImp.startView(recipe.getName(), recipe.getUrl());
                            Branch.a(getApplicationContext()).b("View");

                            Timber.a("isUser = %s", recipe.getUser().getUsername().equals(prefDaemon.getUsername()));

                            isOwner = recipe.getUser().getUsername().equals(prefDaemon.getUsername());

                            // Posting lets the tab fragments and this activity's own subscriber in
                            // setupMenu pick up the recipe, which also sets the favorite icon.
                            EventBus.recipeBus.post(recipe);

                            showContent();
                        },
                        e -> {
                            // On failure the spinner stays up and the pager is hidden for two
                            // seconds before the error is published.
                            Timber.a(e);
                            progressBar1.setVisibility(View.VISIBLE);
                            mPager.setVisibility(View.INVISIBLE);

                            // Runs on the tab view's handler after 2 * 1000 = 2000 ms; the posted
                            // Error carries TAG so the errorBus subscriber in onCreate will show
                            // it.
                            tabs.postDelayed(() -> {
                                progressBar1.setVisibility(View.INVISIBLE);
                                toolbar.setVisibility(View.GONE);
                                com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(TAG, e.getMessage());

                                EventBus.errorBus.post(error);

                            }, 2 * 1000);
                        }
                );
    }

    /**
     * Fetches the first page of dishes for the loaded recipe and hands at most six of them to the
     * discussion tab and the information tab. Both fragments must already have been created by the
     * pager, since getFragment returns null for a tab whose getItem has not run yet.
     */
    public void updateFragments() {

        if (recipe != null) {
            cookDaemon.getRecipeDishes(recipe.getId(), 1)
                    .b(3L)
                    .a(
                        recipeDishes -> {
                            ArrayList users = new ArrayList<>(6);
                            // Keeps only indexes 0 to 5: ten dishes give the first six, four
                            // dishes give all four.
                            for (int i = 0; i < recipeDishes.getDishes().size(); i++) {
                                if (i < 6) {
                                    users.add(recipeDishes.getDishes().get(i));
                                }
                            }
                            ((DiscussFragment) pagerAdapter.getFragment(3)).setDishes(users);
                            ((RecipeReaderInformationFragment) pagerAdapter.getFragment(0)).showDishAvatars(users);
                        },
                        Timber::a
                    );
        }
    }

    private void setupMenu() {
        // The bottom menu is inflated into the ActionMenuView rather than the action bar, and its
        // clicks are handled by the lambda below.
        getMenuInflater().inflate(2131492873, actionMenuView.getMenu());
        RxActionMenuView.a(actionMenuView)
                .c(m -> recipe != null)
                .a(a(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .c( item -> {
                            // Sharing works without login; every other action needs a logged-in
                            // user, otherwise the else branch opens the login dialog.
                            if (item.getItemId() == R.id.action_share || prefDaemon.isLoggedIn()) {
                                switch (item.getItemId()) {
                                    case R.id.action_dish:
                                        pictureUploadSheet.start(recipe);
                                        break;
                                    case R.id.action_comment:
                                        // The dialog starts with empty reply content; text emitted
                                        // on its commentSubject is sent as a comment on recipeId.
                                        CommentDialogFragment fragment = CommentDialogFragment.newInstance();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("ReplyContent", "");
                                        fragment.setArguments(bundle);

                                        fragment.commentSubject
                                                .a(AndroidSchedulers.a())
                                                .d( s -> ICookClient.createClient().commentRecipe(recipeId, s, null)
                                                        .b(Schedulers.io())
                                                        .a(AndroidSchedulers.a())
                                                        .d(Observable.b((CommentResult) null)))
                                                .a(
                                                        commentResult -> {
                                                            // The count only grows when a non-null result
                                                            // carries a comment; the incremented recipe is then
                                                            // reposted so the tabs show the new count.
                                                            if (commentResult != null) {
                                                                if (commentResult.getComment() != null) {
                                                                    recipe.setCommentsCount(recipe.getCommentsCount() + 1);
                                                                    EventBus.recipeBus.post(recipe);
                                                                }
                                                            }
                                                        },
                                                        Timber::a);

                                        fragment.show(getSupportFragmentManager(), "TAG_COMMENT");
                                        break;
                                    case R.id.action_fav:
                                        // The flag is the string "yes"; any other value, such as
                                        // "no", makes the click an add.
                                        if (recipe.getFavoritedByLoginUser().equals("yes")) {
                                            removeFavorite(recipeId);
                                        } else {
                                            addFavorite(recipeId);
                                        }
                                        break;
                                    case R.id.action_list:
                                        // The list dialog gets the id as a string and the current
                                        // name.
                                        Bundle b = new Bundle();
                                        b.putString("recipeId", recipeId.toString());
                                        b.putString("name", recipeName);
                                        showFavCategory(b);
                                        break;
                                    case R.id.action_share:
                                        Branch.a(getApplicationContext()).b("Share Started");
                                        ICookUtils.shareUrl(this, bottomSheet, recipe.getUrl());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // Share never reaches this branch; an unlisted item leaves
                                // eventName null when the login dialog is shown.
                                String eventName = null;
                                switch (item.getItemId()) {
                                    case R.id.action_comment:
                                        eventName = "comment";
                                        break;
                                    case R.id.action_list:
                                        eventName = "add_to_list";
                                        break;
                                    case R.id.action_fav:
                                        eventName = "favorite";
                                        break;
                                    case R.id.action_dish:
                                        eventName = "dish";
                                        break;
                                }
                                LoginDialogUtils.Companion.showLoginDialog(RecipeTabPagerActivity.this, eventName, analyticsDaemon);
                            }
                        }
                );

        // Each posted recipe whose id matches recipeId replaces the field here, and the next
        // lambda picks one of two drawable ids from its favorite flag for the fav menu item.
        EventBus.recipeBus.observe(this)
                .c( r -> r.getId().intValue() == recipeId.intValue())
                .a(a(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .b((Recipe r) -> recipe = r)
                .e( r -> (r.getFavoritedByLoginUser().equals("yes")) ? 2131231139 : 2131231136)
                .c(RxMenuItem.b(actionMenuView.getMenu().findItem(R.id.action_fav)));

    }

    /**
     * Sends the favorite request and branches on the returned code. On "123" the local copy is
     * marked "yes", its favorite count is raised by one and it is reposted; the favorite tip is
     * shown only the first time, because its preference is switched off right away. "009" shows a
     * message and opens LoginActivity, and any other code only shows a message.
     */
    private void addFavorite(Integer recipeId) {
        Timber.a("addFavorite %s", recipeId);
        cookDaemon.favoriteRecipe(recipeId)
                .a(a(ActivityEvent.STOP))
                .a(
                        statusData -> {
                            switch (statusData.getCode()) {
                                case "123":
                                    if (prefDaemon.shouldShowFavoriteTip()) {
                                        prefDaemon.setShowFavoriteTip(false);
                                        new TipsDialogFragment.Builder(RecipeTabPagerActivity.this)
                                                .setTitle(getString(2131624343))
                                                .setContent(getString(2131624342))
                                                .withPositiveButton()
                                                .create()
                                                .show();
                                    }

                                    Toast.makeText(RecipeTabPagerActivity.this, 2131624320, Toast.LENGTH_SHORT).show();
                                    recipe.setFavoritedByLoginUser("yes");
                                    recipe.setFavoritesCount(recipe.getFavoritesCount() + 1);
                                    EventBus.recipeBus.post(recipe);
                                    break;
                                case "009":
                                    Toast.makeText(RecipeTabPagerActivity.this, 2131624441, Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent().setClass(RecipeTabPagerActivity.this, LoginActivity.class));
                                    break;
                                default:
                                    Toast.makeText(RecipeTabPagerActivity.this, 2131624295, Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        },
                        Timber::a
                );
    }

    /**
     * Mirrors addFavorite: code "124" marks the recipe "no", lowers its favorite count by one and
     * reposts it, "009" opens LoginActivity, and other codes only show a message.
     */
    private void removeFavorite(Integer recipeId) {
        cookDaemon.unfavoriteRecipe(recipeId)
                .a(a(ActivityEvent.STOP))
                .a(
                        statusData -> {
                            switch (statusData.getCode()) {
                                case "124":
                                    Toast.makeText(RecipeTabPagerActivity.this, 2131624475, Toast.LENGTH_SHORT).show();

                                    recipe.setFavoritedByLoginUser("no");
                                    recipe.setFavoritesCount(recipe.getFavoritesCount() - 1);
                                    EventBus.recipeBus.post(recipe);
                                    break;
                                case "009":
                                    Toast.makeText(RecipeTabPagerActivity.this, 2131624441, Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent().setClass(RecipeTabPagerActivity.this, LoginActivity.class));
                                    break;
                                default:
                                    Toast.makeText(RecipeTabPagerActivity.this, 2131624295, Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        },
                        Timber::a
                );
    }

    /**
     * Shows the list picker as a dialog fragment under the tag "dialog".
     */
    public void showFavCategory(Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        FavCategoryFragment favCatFragment = FavCategoryFragment.newInstance(bundle);
        favCatFragment.show(fm, "dialog");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared whether or not onStart set it; the app-index view is ended only if a
        // recipe was loaded, matching the startView call made after a successful load.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (recipe != null) {
            AppIndexImp.endView(recipe.getName(), recipe.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the name and id are saved; the recipe itself is fetched again in onPostCreate.
        // putInt unboxes recipeId.
        savedInstanceState.putString("name", recipeName);
        savedInstanceState.putInt("recipeId", recipeId);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs before onPostCreate, so the id restored here is the one loadRecipe uses.
        recipeName = savedInstanceState.getString("name");
        recipeId = savedInstanceState.getInt("recipeId");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131492872, menu);
        // Editing opens EditorTabsActivity with the recipe id and finishes this screen.
        RxMenuItem.a(menu.findItem(R.id.action_edit))
                .a(a(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .c(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("recipe_id",recipeId);
                    intent.setClass(this, EditorTabsActivity.class);
                    startActivity(intent);
                    finish();
                });

        // The report item is added only once a recipe is loaded and its author differs from the
        // logged-in user; TextUtils.equals also handles null usernames.
        if (recipe != null) {
            if (!TextUtils.equals(recipe.getUser().getUsername(), prefDaemon.getUsername())) {
                RxMenuItem.a(menu.add(getString(2131624488)))
                        .a(a(ActivityEvent.DESTROY))
                        .a(AndroidSchedulers.a())
                        .d( i -> cookManager.reportRecipe(this, recipe.getId()))
                        .b(Subscribers.a());
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Index 0 is the first item of the inflated menu, since the report item is appended after
        // it.
        menu.getItem(0).setVisible(isOwner);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Needs a loaded recipe; nothing happens when the video URL is null or empty.
     */
    public void openVideo() {
        if (!TextUtils.isEmpty(recipe.getVideoUrl())) {
            Intent video = new Intent(this, VideoActivity.class);
            video.putExtra("videoUrl", recipe.getVideoUrl());
            video.putExtra("recipeId",recipeId);
            video.putExtra("videoId", recipe.getVideoId());
            startActivity(video);
        }
    }

    /**
     * Unboxes recipeId, which handleIntent or onRestoreInstanceState must have set.
     */
    public int getRecipeId() {
        return recipeId;
    }

    /**
     * Index 2 is the steps tab in RecipeTabPagerAdapter's order.
     */
    public void showStepsTab() {
        mPager.setCurrentItem(2);
    }

    /**
     * Read by analyticsDaemon.trackScreen in onResume.
     */
    @Override
    public String getScreenName() {
        return "recipe_detail";
    }
}
