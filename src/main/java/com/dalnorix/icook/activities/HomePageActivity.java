/*
 * Runs the home screen. onCreate sets the layout, places a new home fragment and starts a remote
 * config fetch. It then uses stored preferences to choose between a phone verification prompt and
 * a randomly shown intro, reopens a saved recipe and sets up the rate dialog. Unless the launch
 * only brought an existing task forward, it goes on to handle error events by swapping in an error
 * fragment and to wire the compose button. The options menu adds a shopping list entry. Both the
 * compose button and the shopping list open their screen only for logged in users and show a login
 * dialog otherwise.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.editor.EditorNewRecipeActivity;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.fragments.HomePageFragment;
import com.dalnorix.icook.identity.PhoneVerificationPromoActivity;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.shop.ShoppingActivity;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.zendesk.sdk.deeplinking.ZendeskDeepLinking;

import java.util.Random;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class HomePageActivity extends com.dalnorix.icook.activities.BaseActivity implements TrackScreenView {

    /**
     * Tag that bus events must carry for this screen to handle them.
     */
    private static final String TAG = HomePageActivity.class.getSimpleName();
    /**
     * Cache expiry in seconds for the remote config fetch: 43200 / 3600 = 12 hours during which
     * cached values are used instead of a network fetch.
     */
    private static long fetchInterval = 43200;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.fab_compose_recipe)
    FloatingActionButton floatingActionButton;

    private HomePageFragment homeFragment;

    /**
     * True until the No Ad event has been logged; trackNoAdView clears it so the event is sent
     * once per activity instance.
     */
    private boolean adItemTracked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = getString(2131624395);
        setContentView(2131427502);
        // Binding runs after setContentView so the annotated views can be found.
        ButterKnife.bind(this);

        analyticsDaemon.trackHomeOpened();
        pendingReload = false;
        selectNavigationItem(0);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (homeFragment != null)
            ft.remove(homeFragment);

        homeFragment = HomePageFragment.newInstance();
        // replace removes whatever fragment sits in simple_fragment, leaving the home fragment as
        // the only one there.
        ft.replace(R.id.simple_fragment, homeFragment).commit();

        // Firebase configuration
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(2131820550);
        // Fetched values take effect only after activateFetched; on failure the defaults or
        // earlier activated values stay in use. Passing this ties the listener to the activity, so
        // it is dropped when the activity stops.
        mFirebaseRemoteConfig.fetch(fetchInterval)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Timber.a("Remote Config Fetching Completed");
                        mFirebaseRemoteConfig.activateFetched();
                    } else {
                        Timber.a("Remote Config Fetching Failed");
                    }
                });

        // Phone verification is considered only on a launch that is neither a new version nor the
        // first one; otherwise the intro may show and the first launch flag is cleared.
        if (!prefDaemon.isNewVersion(getResources().getInteger(2131361817)) &&
                !prefDaemon.isFirstLaunch()) {
            promptPhoneVerification();
        } else {
            showRandomIntro();
            prefDaemon.setFirstLaunch(false);
        }

        // A non-zero stored id marks a recipe to reopen on start.
        if (prefDaemon.getRestoreRecipeId() != 0) {
            Timber.a("restore recipe id = " + prefDaemon.getRestoreRecipeId());
            openLastRecipe();
        }

        // The rating library is told about every launch so it can count launches, and the
        // preference flag records that the rate dialog has been set up.
        RmpAppirater.a(this,
                (launchCount, significantEventCount, firstLaunchMillis, majorVersion, minorVersion,
                        ratedDate, declinedDate, ratedCurrentVersion) ->
                        ratedDate == null
                                && !ratedCurrentVersion
                                && (declinedDate == null || System.currentTimeMillis() - declinedDate.getTime() > 864000L * 1000L)
                                && System.currentTimeMillis() - firstLaunchMillis > 864000L * 1000L
                                && launchCount > 10, new RmpAppirater.Options(getString(2131624504),
                        getString(2131624503),
                        getString(2131624501),
                        getString(2131624502),
                        getString(2131624500)));
        // The rule passed to RmpAppirater above allows the prompt only when nothing is rated, the
        // current version is not rated, any decline lies more than 864000 seconds (10 days) back,
        // the first launch is over 10 days old and launchCount exceeds 10. The 11th launch on day
        // 9 therefore still does not qualify. The configured flag is set once and never reset in
        // this method.
        if (!prefDaemon.isRateDialogConfigured()) {
            prefDaemon.setRateDialogConfigured(true);
        }

        // Close this instance when it was only brought to the front of an existing task
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips the event and compose button setup below for an instance that
            // is closing; the work above has already run.
            finish();
            return;
        }

        EventBus.Companion.observe(this)
                .c(event -> event.getTag().equals(TAG))
                .b(AndroidSchedulers.mainThread())
                .a(event -> {
                    // A resolved event pops the back stack and removes the error fragment added
                    // under the name home. An unresolved one replaces the home content with an
                    // ErrorFragment and records it, so a later pop brings the home fragment back.
                    // With an empty back stack the pop does nothing.
                    if (event.isResolved()) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        FragmentManager manager = getSupportFragmentManager();
                        manager.beginTransaction().
                                replace(R.id.simple_fragment, ErrorFragment.newInstance(event))
                                .addToBackStack("home").commit();
                    }
                }, (Action1<Throwable>) Timber::a);

        // Compose recipe button
        floatingActionButton.setVisibility(View.VISIBLE);
        // bindToLifecycle ends the click subscription with the activity's lifecycle. Each click
        // checks login state anew and opens either the recipe editor without animation or a login
        // dialog tagged edit_recipe_or_post_new_recipes.
        RxView.a(floatingActionButton)
                .a(AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .a(v -> {
                    if (prefDaemon.isLoggedIn()) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setClass(HomePageActivity.this, EditorNewRecipeActivity.class);
                        startActivity(intent);
                    } else {
                        LoginDialogUtils.Companion.showLoginDialog(this, "edit_recipe_or_post_new_recipes",
                                HomePageActivity.this.analyticsDaemon);
                    }
                }, (Action1<Throwable>) Timber::a);
    }

    // Open an app link or a Zendesk request passed with a new intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are ignored. A non-empty link wins over a Zendesk request id, and
        // when both are empty nothing happens.
        if (intent.getExtras() != null) {
            String appLink = intent.getStringExtra("link");
            String requestId = intent.getStringExtra("zendesk_sdk_request_id");
            if (!TextUtils.isEmpty(appLink)) {
                ICookUtils.a(this, appLink);
            } else if (!TextUtils.isEmpty(requestId)) {
                // The Zendesk request intent is sent as a broadcast, not started as an activity.
                sendBroadcast(ZendeskDeepLinking.INSTANCE.getRequestIntent(this, requestId, null, null, null));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One item is added per call, and its click subscription lasts until the activity is
        // destroyed. For logged in users it opens the shopping list with an empty recipe name and
        // isFromAlarm false.
        RxMenuItem.a(menu.add(getString(2131624401)))
                .a(bindUntilEvent(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.mainThread())
                .a(v -> {
                    if (prefDaemon.isLoggedIn()) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setClass(this, ShoppingActivity.class)
                                .putExtra("isFromAlarm", false)
                                .putExtra("recipe_name", "");
                        startActivity(intent);
                    } else {
                        LoginDialogUtils.Companion.showLoginDialog(this, "shopping_list", analyticsDaemon);
                    }
                }, (Action1<Throwable>) Timber::a);

        // Index 0 is the item added above only while that item is the first in this menu.
        MenuItem shoppingList = menu.getItem(0);
        // Always show shopping list on action bar
        shoppingList.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    public void scrollToTop() {
        // Has no effect while homeFragment is null; otherwise the list scrolls up and the app bar
        // expands with animation.
        if (homeFragment != null) {
            homeFragment.scrollToTop();
            appBarLayout.setExpanded(true, true);
        }
    }

    public void trackNoAdView() {
        // Logs view_item with item_name No Ad at most once per activity instance.
        if (adItemTracked) {
            adItemTracked = false;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "No Ad");
            bundle.putString("item_category", "Feature");
            analyticsDaemon.logEvent("view_item", bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back leaves the app instead of returning to an earlier screen.
        this.finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation.
        analyticsDaemon.trackScreenView(this);
    }

    private void showRandomIntro() {
        // nextInt(2) yields 0 or 1 with equal chance. 1 starts the intro and records the shown
        // value, and 0 records the hidden value, so the user property splits users into two
        // groups.
        int index = new Random().nextInt(2);
        if (index == 1) {
            analyticsDaemon.getFirebaseAnalytics().setUserProperty(Constants.Companion
                    .getIntroPropertyName(), Constants.Companion.getIntroShownValue());
            Intent activity = new Intent().setClass(this, ICookIntroActivity.class);
            startActivity(activity);
        } else {
            analyticsDaemon.getFirebaseAnalytics().setUserProperty(Constants.Companion
                    .getIntroPropertyName(), Constants.Companion.getIntroHiddenValue());
        }
    }

    private void promptPhoneVerification() {
        // Only logged in users without a verified phone are prompted. isUpdatedFrom is checked
        // before the time based check, and the when value tells analytics which branch fired. If
        // neither condition holds, no prompt is shown.
        if (prefDaemon.isLoggedIn() &&
                !prefDaemon.isPhoneVerified()) {
            if (prefDaemon.isUpdatedFrom(193)) {
                Bundle bundle = new Bundle();
                bundle.putString("when", "update");
                launchPhoneVerification(bundle);
            } else if (prefDaemon.
                    isPhoneVerificationDue(System.currentTimeMillis())) {
                Bundle bundle = new Bundle();
                bundle.putString("when", "later");
                launchPhoneVerification(bundle);
            }
        }
    }

    private void launchPhoneVerification(Bundle bundle) {
        // The bundle goes only to the analytics event; the verification screen starts without
        // extras.
        analyticsDaemon.logEvent("phone_verification_required", bundle);
        Intent intent = new Intent();
        intent.setClass(this,
                PhoneVerificationPromoActivity.class);
        startActivity(intent);
    }

    private void openLastRecipe() {
        // The stored id is passed as recipe_id; this method does not clear it.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .setClass(HomePageActivity.this, RecipeTabPagerActivity.class)
                .putExtra("recipe_id", prefDaemon.getRestoreRecipeId());
        startActivity(intent);
    }

    @Override
    public String getScreenName() {
        // Fixed screen name this activity reports through the TrackScreenView interface.
        return "homepage";
    }
}
