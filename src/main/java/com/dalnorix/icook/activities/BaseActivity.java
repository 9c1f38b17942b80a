/*
 * Base activity for screens that share a navigation drawer and sign in automatically with a saved
 * password credential. onCreate picks up a "name" title and builds an auto-managed Google API
 * client. onPostCreate then wires the toolbar, the drawer toggle and the drawer adapter, and
 * fetches categories when the shared static MainMenu.categories list is empty. onStart asks for a
 * stored credential while the application has no signed-in user. The credential comes back either
 * directly or through a resolution screen and onActivityResult, and loginWithCredential then sends
 * it to the server. Drawer clicks are dispatched by entry id or label to other screens, to links
 * or to logout.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserHistoryActivity;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.base.DrawerNavigationAdapter;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.fav.FavTabActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Category;
import com.dalnorix.icook.network.CategoriesResult;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.shop.ShoppingActivity;
import com.dalnorix.icook.util.MainMenu;
import com.dalnorix.icook.utils.iCookUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.uservoice.uservoicesdk.UserVoice;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Subclasses get drawer behaviour only if their content view, set before onPostCreate runs,
 * contains R.id.drawer_layout and R.id.left_drawer. R.id.toolbar is optional.
 */
public abstract class BaseActivity
    extends RxAppCompatActivity
    implements GoogleApiClient.ConnectionCallbacks, 
               GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request codes for startResolutionForResult, matched in onActivityResult. This class only
     * issues RC_READ itself. RC_SAVE and RC_HINT are only handled there.
     */
    protected static final int RC_SAVE = 1;
    protected static final int RC_HINT = 2;
    protected static final int RC_READ = 3;

    /**
     * Static, so it is shared by every activity in the process. It starts true and is set false
     * when the first credential request result arrives, so later onStart calls in any activity no
     * longer request automatically.
     */
    private static final AtomicBoolean credentialsRequestAllowed = new AtomicBoolean(true);

    /**
     * True while a resolution screen started by resolveResult is pending. It blocks both new
     * automatic requests and a second resolution until onActivityResult clears it.
     */
    private boolean resolvingCredentials = false;

    /**
     * mDrawerTitle is the title shown while the drawer is open. mTitle, taken from a "name" extra,
     * is shown on the toolbar and after the drawer closes, and stays null if no name was supplied.
     */
    public CharSequence mDrawerTitle;
    public CharSequence mTitle;
    public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;

    /**
     * Stays null when the layout has no R.id.toolbar.
     */
    @Nullable Toolbar toolbar;
    public ActionBarDrawerToggle mDrawerToggle;
    public DrawerNavigationAdapter drawerNavigationAdapter;

    /**
     * Built in onCreate so it exists before onStart uses it. Auto-management connects and
     * disconnects it with the activity lifecycle.
     */
    protected GoogleApiClient credentialsApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation there is no saved state, so the launching intent's extras supply the
        // title instead.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString("name");
            // A missing or empty name leaves mTitle unchanged.
            if (!TextUtils.isEmpty(name)) {
                mTitle = name;
            }
        }

        buildCredentialsClient();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only mTitle is updated here. The toolbar text changes when the drawer-closed callback
        // sets the title again.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String name = extras.getString("name");
            if (!TextUtils.isEmpty(name)) {
                mTitle = name;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The preference defaults to true, so the first resume of any activity that has a drawer
        // opens it once, then stores false. Activities without a drawer do not consume the flag.
        // The drawer fields exist by now because onPostCreate runs before onResume.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFirstDrawer", true)
            && mDrawerLayout != null) {
            mDrawerLayout.openDrawer(mDrawerList);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("isFirstDrawer", false);
            editor.apply();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Requests only when no resolution is pending, no earlier request result has arrived in
        // this process, and the application holds no user.
        if (!resolvingCredentials &&
                credentialsRequestAllowed.get() &&
                ((iCook) getApplication()).getMe() == null) {
            requestCredentials();
        }

        // The Branch session is initialised on every start with the intent's data URI. The
        // callback ignores the referring parameters.
        Branch.getInstance().initSession((referringParams, error) -> handleBranchInit(referringParams, error), getIntent().getData(), this);
    }

    private static void handleBranchInit(JSONObject referringParams, BranchError error) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult: %d resultCode: %d data: %s", requestCode, resultCode, data);

        // For RC_HINT and RC_READ, an OK result carries the chosen credential in its extras and
        // logs in with it; any other result only logs. All three handled codes clear the pending
        // flag, but automatic requests stay off because the static flag is already false.
        switch (requestCode) {
            case RC_SAVE:
                resolvingCredentials = false;
                break;
            case RC_HINT:
            case RC_READ:
                if (resultCode == RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    loginWithCredential(credential);
                } else {
                    Timber.e("Credential Read: NOT OK");
                }
                resolvingCredentials = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only otherwise leaves the activity.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            super.onBackPressed();
        }
    }

    private void fetchCategories() {
        Timber.d("fetchMenuitem");
        // The network call runs on an IO thread with results delivered on the main thread.
        // retry(3) resubscribes up to three times, so up to four attempts are made. Any remaining
        // error becomes an empty stream, so completion still fires.
        Observable<CategoriesResult> result = iCookClient.createClient()
                .getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .onErrorResumeNext(Observable.empty());

        // For each response the shared list is cleared, then only root categories are added. Only
        // after every add does doOnCompleted rebuild the adapter. Example: five categories of
        // which two have parent id 0 leave two entries. On total failure nothing is cleared and
        // the adapter is rebuilt from the unchanged list.
        result
                .doOnNext(categoriesResult -> clearCategories(categoriesResult))
                .flatMap(categoriesResult -> flattenCategories(categoriesResult))
                .filter(category -> isRootCategory(category))
                .doOnCompleted(() -> setupDrawerAdapter())
                .subscribe(category -> MainMenu.categories.add(category), error -> Timber.e(error));
    }

    /**
     * The argument is ignored. Clearing per response keeps a reload from duplicating entries in
     * the static list.
     */
    private static void clearCategories(@NonNull CategoriesResult categoriesResult) {
        MainMenu.categories.clear();
    }

    private static Observable<Category> flattenCategories(@NonNull CategoriesResult categoriesResult) {
        return Observable.from(categoriesResult.getCategories());
    }

    /**
     * Keeps only categories whose parent id is 0. The return type is boxed to fit RxJava's filter
     * function.
     */
    private static Boolean isRootCategory(@NonNull Category category) {
        return category.getParentId() == 0;
    }

    /**
     * Replaces the adapter made in onPostCreate so the drawer shows the refreshed data. It runs on
     * the main thread because of observeOn, and mDrawerList is non-null because fetchCategories is
     * only called once the drawer views exist.
     */
    private void setupDrawerAdapter() {
        drawerNavigationAdapter = new DrawerNavigationAdapter(this, MainMenu.getDrawerDataArray());
        mDrawerList.setAdapter(drawerNavigationAdapter);
    }

    /**
     * After activity has been created, configure the contents of the drawer
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The activity's own title is captured for display while the drawer is open.
        mDrawerTitle = getTitle();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns
            // it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(mTitle);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // Without both views, the toggle and adapter stay null, and the null checks in the other
        // callbacks depend on that.
        if (mDrawerLayout != null && mDrawerList != null) {
            mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

            drawerNavigationAdapter = new DrawerNavigationAdapter(this, MainMenu.getDrawerDataArray());
            // The category list is static, so it is fetched only while empty. Until
            // setupDrawerAdapter runs, the adapter built just above is shown.
            if (MainMenu.categories.isEmpty()) {
                fetchCategories();
            }

            mDrawerList.setAdapter(drawerNavigationAdapter);

            mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {

                /** drawer is closed */
                @Override
                public void onDrawerClosed(View view) {
                    // Invalidating the menu reruns onPrepareOptionsMenu, which shows the first
                    // menu item again once the drawer is closed.
                    getSupportActionBar().setTitle(mTitle);
                    supportInvalidateOptionsMenu();
                }

                /** drawer is opened */
                @Override
                public void onDrawerOpened(View drawerView) {
                    // The invalidation hides the first menu item while the drawer is open.
                    getSupportActionBar().setTitle(mDrawerTitle);
                    supportInvalidateOptionsMenu();
                }
            };

            // Replaces the toggle's indicator with the theme's up indicator.
            mDrawerToggle.setHomeAsUpIndicator(getDrawerToggleDelegate().getThemeUpIndicator());
            mDrawerLayout.setDrawerListener(mDrawerToggle);

            // onPostCreate runs after any saved state is restored, so syncing here matches the
            // indicator to the drawer's actual open state.
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggles
        if (mDrawerToggle != null) {
            // Lets the toggle update its own state after the configuration change.
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mDrawerLayout != null) {
            boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
            // Guards against an empty menu. The first item is hidden while the drawer is open.
            if (menu.size() > 0) {
                menu.getItem(0).setVisible(!drawerOpen);
            }
        }
        if (drawerNavigationAdapter != null) {
            // Refreshes the drawer rows on every menu preparation, which includes each drawer open
            // and close.
            drawerNavigationAdapter.notifyDataSetChanged();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String title = String.valueOf(item.getTitle());

        boolean actionHandled = false;

        // With a drawer, the toggle consumes taps on the home button. Without one, home acts as
        // back. Unhandled items return false without calling super.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            actionHandled = true;
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    actionHandled = true;
                    break;
            }
        }

        return actionHandled;
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    // The Drawer can handle short click on items
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Timber.d("DrawerItemClickListener position %d", position);
            // The drawer is told to close first, and the action runs 200 ms later, so it begins
            // closing before the target screen starts. The entry name and position are captured
            // now for the delayed call.
            mDrawerLayout.closeDrawer(mDrawerList);

            final String drawer_item_name = drawerNavigationAdapter.getItem(position).optString("name");

            new Handler().postDelayed(() -> handleItemClick(drawer_item_name, position), 200);
        }

        /**
         * An entry is dispatched by its fields in order. An "items" object means a link, an "id"
         * means a category or fixed screen, and otherwise the displayed name picks the action.
         * Every launched intent carries the no-animation flag.
         */
        final void handleItemClick(final String itemName, final int position) {

            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            Timber.d("DrawerItemClickListener %s", itemName);

            if (drawerNavigationAdapter.getItem(position).has("items")) {
                JSONObject object = drawerNavigationAdapter.getItem(position).optJSONObject("items");
                String item_type = object.optString("item_type");

                // Only the "URL" item type acts, opening the trimmed value in a custom tab. Other
                // types do nothing.
                if (item_type.equals("URL")) {
                    final String url = object.optString("value").trim();
                    iCookUtils.launchCustomTab(BaseActivity.this, url);
                }
            } else if (drawerNavigationAdapter.getItem(position).has("id")) {
                String id = drawerNavigationAdapter.getItem(position).optString("id");
                String name = drawerNavigationAdapter.getItem(position).optString("name");

                Timber.d("category id: %s", id);
                // Ids "-1" to "-4" open fixed screens. Any other id opens a category as a root
                // category. Example: id "12" starts CategoryActivity with id 12. A non-numeric id
                // makes Integer.parseInt throw NumberFormatException.
                switch (id) {
                    case "-1":    // 首頁
                        startActivity(i.setClass(BaseActivity.this, HomePageActivity.class));
                        break;
                    case "-2":    // 人氣排行
                        startActivity(i.setClass(BaseActivity.this, PopularRecipesActivity.class));
                        break;
                    case "-3":    // 最新推薦
                        startActivity(i.setClass(BaseActivity.this, LatestRecipesActivity.class));
                        break;
                    case "-4":    // 品牌與萬用食譜
                        startActivity(i.setClass(BaseActivity.this, BrandsActivity.class));
                        break;
                    default:     // 食譜
                        startActivity(i.setClass(BaseActivity.this, CategoryActivity.class)
                                                      .putExtra("name", name)
                                                      .putExtra("id", Integer.parseInt(id))
                                                      .putExtra("rootCategory", true));
                        break;
                }

            } else {
                // from Drawer
                switch (itemName) {
                    case "升級VIP會員":
                        // Acts only for non-VIP users. It sends an analytics event and passes the
                        // same bundle to the landing screen as extras.
                        if (!iCook.vip) {

                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Navigation");
                            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Feature");
                            ((iCook) getApplication()).sendFirebase("click_item", bundle);

                            i.putExtras(bundle);
                            startActivity(i.setClass(BaseActivity.this, VIPLandingActivity.class));
                        }
                        break;
                    case "獨家優惠":
                        // Acts only for VIP users, opening the hybrid screen on a fixed URL.
                        if (iCook.vip) {
                            i.putExtra("url", "https://recipes.example/benefits/");
                            startActivity(i.setClass(BaseActivity.this, HybridActivity.class));
                        }
                        break;
                    case "我的收藏":
                        // Entries that need an account open LoginActivity instead of the target
                        // when no user is logged in.
                        if (!iCook.isLoggedIn()) {
                            i.setClass(BaseActivity.this, LoginActivity.class);
                        } else {
                            i.setClass(BaseActivity.this, FavTabActivity.class);
                        }
                        startActivity(i);
                        break;
                    case "尋找食譜":      // search
                        startActivity(i.setClass(BaseActivity.this, SearchActivity.class).putExtra("query", ""));
                        break;
                    case "寫食譜":       // editor
                        if (!iCook.isLoggedIn()) {
                            startActivity(i.setClass(BaseActivity.this, LoginActivity.class));
                        } else {
                            startActivity(i.setClass(BaseActivity.this, EditorNewRecipeActivity.class));
                        }
                        break;
                    case "我的食譜草稿 ":
                        if (!iCook.isLoggedIn()) {
                            startActivity(i.setClass(BaseActivity.this, LoginActivity.class));
                        } else {
                            startActivity(i.setClass(BaseActivity.this, EditorRecipeListActivity.class));
                        }
                        break;
                    case "採買清單":
                        startActivity(i.setClass(BaseActivity.this, ShoppingActivity.class)
                                              .putExtra("isFromAlarm", false)
                                              .putExtra("recipe_name", ""));
                        break;
                    case "我的食譜":      // user profile
                        if (!iCook.isLoggedIn()) {
                            i.setClass(BaseActivity.this, LoginActivity.class);
                        } else {
                            // Profile extras come from the application's user JSON. The username
                            // and nickname are trimmed.
                            i.setClass(BaseActivity.this, UserPagerActivity.class)
                                    .putExtra("imageUrl", ((iCook) getApplication())
                                            .getMe().optString("avatar_image_url"))
                                    .putExtra("username", ((iCook) getApplication())
                                            .getMe().optString("username").trim())
                                    .putExtra("nickname", ((iCook) getApplication())
                                            .getMe().optString("nickname").trim());
                        }
                        startActivity(i);
                        break;
                    case "瀏覽記錄":
                        if (!iCook.isLoggedIn()) {
                            i.setClass(BaseActivity.this, LoginActivity.class);
                        } else {
                            i.setClass(BaseActivity.this, UserHistoryActivity.class);
                        }
                        startActivity(i);
                        break;
                    case "粉絲團":
                        try {
                            // If the app is installed at or above this version code, its URI
                            // scheme wraps the page address. An older version gets the plain web
                            // URL, and so does a missing package, which makes getPackageInfo throw
                            // NameNotFoundException.
                            int versionCode = BaseActivity.this.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;

                            if (versionCode >= 3002850) {
                                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/recipesfanpage/");
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/recipesfanpage/")));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/recipesfanpage/")));
                        }
                        break;
                    case "問題回報":
                        UserVoice.launchUserVoice(BaseActivity.this);
                        break;
                    case "登入":      // Login
                        Timber.d("getMe: %s", ((iCook) getApplication()).getMe());
                        if (!iCook.isLoggedIn()) {
                            Timber.d("startActivity Login");
                            startActivity(i.setClass(BaseActivity.this, LoginActivity.class));
                        } else {
                            i.setClass(BaseActivity.this, UserPagerActivity.class)
                                    .putExtra("imageUrl", ((iCook) getApplication())
                                            .getMe().optString("avatar_image_url"))
                                    .putExtra("username", ((iCook) getApplication())
                                            .getMe().optString("username").trim())
                                    .putExtra("nickname", ((iCook) getApplication())
                                            .getMe().optString("nickname").trim());
                            startActivity(i);
                        }
                        break;
                    case "登出":      // Logout
                        Timber.d("MainMenu.logout");
                        ((iCook) getApplication()).clearTrackingSet();

                        if (((iCook) getApplication()).getMe() != null) {
                            logout();
                        }
                        break;
                    case "設定":
                        startActivity(i.setClass(BaseActivity.this, SettingsActivity.class));
                        break;
                }
            }
        }

        private void logout() {
            // When the credentials client is connected, auto sign-in is disabled first, so the
            // saved credential is not used to sign in again automatically. Logout starts in that
            // callback whatever the returned status. Otherwise logout starts at once.
            if (credentialsApiClient.isConnected()) {
                Auth.CredentialsApi.disableAutoSignIn(credentialsApiClient)
                        .setResultCallback(status -> onAutoSignInDisabled(status));
            } else {
                ((iCook) getApplication()).startLogout(BaseActivity.this);
            }
        }

        final void onAutoSignInDisabled(Status status) {
            ((iCook) getApplication()).startLogout(BaseActivity.this);
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.d("onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("onConnectionSuspended: %d", i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed: %s", connectionResult);
    }

    private void buildCredentialsClient() {
        // enableAutoManage uses client id 0 and routes unresolved connection failures to
        // onConnectionFailed.
        credentialsApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, 0, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    private void requestCredentials() {
        // Asks only for saved password credentials.
        CredentialRequest credentialRequest = new CredentialRequest.Builder()
                .setSupportsPasswordLogin(true)
                .build();

        Auth.CredentialsApi.request(credentialsApiClient, credentialRequest).setResultCallback(
                credentialRequestResult -> onCredentialsResult(credentialRequestResult));
    }

    private void onCredentialsResult(@NonNull CredentialRequestResult credentialRequestResult) {
        // Set on any result, success or failure, so automatic requests are not repeated in this
        // process.
        credentialsRequestAllowed.set(false);
        if (credentialRequestResult.getStatus().isSuccess()) {
            loginWithCredential(credentialRequestResult.getCredential());
        } else {
            Status status = credentialRequestResult.getStatus();

            // A stored credential that needs the user to choose or confirm it starts a resolution
            // with RC_READ. Other failure statuses end here silently.
            if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                resolveResult(status, RC_READ);
            }
        }
    }

    protected void resolveResult(Status status, int requestCode) {
        // Does nothing while another resolution is pending or when the status has no resolution.
        // The pending flag is set only after the resolution starts without throwing.
        if (!resolvingCredentials) {
            if (status.hasResolution()) {
                Timber.d("STATUS: RESOLVING");
                try {
                    status.startResolutionForResult(this, requestCode);
                    resolvingCredentials = true;
                } catch (IntentSender.SendIntentException e) {
                    Timber.d(e, "STATUS: Failed to send resolution.");
                }
            }
        }
    }

    private void loginWithCredential(Credential credential) {
        // Sends the credential id, password and device model. doOnError runs before the
        // subscriber's error logging.
        iCookClient.createClient().login(credential.getId(), credential.getPassword(), Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> onLoginError(credential, error))
                .subscribe((LoginResult result) -> onLoginResult(credential, result),
                           error -> Timber.e(error));
    }

    private void onLoginError(Credential credential, Throwable error) {
        // Only HTTP errors that carry a response and have code 403 or 404 delete the stored
        // credential, so it is not offered again. Example: a 500 or a network failure keeps it.
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            if (httpError.response() != null) {
                if (httpError.code() == 403 || httpError.code() == 404) {
                    Auth.CredentialsApi.delete(credentialsApiClient, credential);
                }
            }
        }
    }

    private void onLoginResult(Credential credential, LoginResult result) {
        // A result code of "106" stores the user built from the result in the application. Any
        // other code deletes the stored credential.
        if (result.getCode().equals("106")) {
            ((iCook) getApplication()).clearTrackingSet();
            ((iCook) getApplication()).setMe(result.buildMeJSONObject());

        } else {
            Auth.CredentialsApi.delete(credentialsApiClient, credential);
        }
    }
}
