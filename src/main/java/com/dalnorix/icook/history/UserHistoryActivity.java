/*
 * Hosts the browsing-history list. onCreate puts a UserHistoryFragment into R.id.simple_fragment
 * and listens on EventBus, comparing each event's source with TAG and then showing an
 * ErrorFragment or popping the back stack. The single options-menu item opens a confirmation
 * dialog. Confirming asks ICookClient to delete the history, and on code "144" the list fragment
 * is replaced by a fresh one with empty arguments. onResume reports the screen through
 * analyticsDaemon, which the inject call in onCreate must already have set. Two one-shot methods
 * each log a view_item event at most once per activity instance.
 */
package com.dalnorix.icook.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserHistoryActivity extends BaseActivity implements TrackScreenView{
    /**
     * TAG is the simple class name. UserHistoryFragment sets the source of its Error to its host
     * activity's simple class name, so errors from a fragment hosted here carry a source equal to
     * TAG.
     */
    private static final String TAG = UserHistoryActivity.class.getSimpleName();

    /**
     * The fragment this activity last put into R.id.simple_fragment. onCreate assigns it only when
     * savedInstanceState is null, so after recreation it stays null.
     */
    private Fragment currentFragment;
    /**
     * Both flags start true, and each track method turns its flag false on its first call. Each
     * view_item event is therefore logged at most once per activity instance; a recreated activity
     * starts again with true.
     */
    private boolean exclusiveRecipeTracked = true, noAdTracked = true;

    @Inject
    AnalyticsDaemon analyticsDaemon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, and the inject call after it fills analyticsDaemon, which
        // onResume and both track methods read.
        super.onCreate(savedInstanceState);
        ((ICook) getApplicationContext()).getComponent().inject(this);
        Timber.a("LoginActivity onCreate");
        // The launching intent's extras, possibly null, become the fragment's arguments unchanged.
        Bundle bundle = getIntent().getExtras();
        setContentView(2131427500);
        title = getString(2131624394);
        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // held, so adding another here would put a second one in the container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null){
                fragmentTransaction.remove(currentFragment);
            }
            currentFragment = UserHistoryFragment.newInstance(bundle);
            fragmentTransaction.add(R.id.simple_fragment, currentFragment).commit();
        }

        EventBus.instance.toObservable(this)
                .c(event -> event.getSource().equals(TAG))
                .b(AndroidSchedulers.mainThread())
                .a(event -> {
                    // A resolved event pops the back stack, which undoes the ErrorFragment
                    // transaction added under "userHistory" below.
                    if (event.isResolved()) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        // An unresolved event replaces the container's content with an
                        // ErrorFragment built from that event. The transaction is added to the
                        // back stack so a later resolved event can pop it.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.simple_fragment, ErrorFragment.newInstance(event))
                                .addToBackStack("userHistory")
                                .commit();
                    }
                }, (Action1<Throwable>) Timber::a);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, and the screen is named by getScreenName.
        analyticsDaemon.trackScreenView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one menu item whose click stream is bound to end at ActivityEvent.DESTROY through
        // RxLifecycle. A click opens a MaterialDialog, and the delete request is sent from the
        // callback lambda given to that dialog.
        RxMenuItem.a(menu.add(getString(2131624348)))
                .a(bindUntilEvent(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.mainThread())
                .a(o -> {
                    new MaterialDialog.Builder(this)
                            .a(2131624349)
                            .d(2131624293)
                            .f(2131624072)
                            .a((dialog, action) -> {
                                // The reply is checked in the lambda below. Any code other than
                                // "144" leaves the list untouched, and stream errors go to
                                // Timber::a.
                                ICookClient.createClient().deleteHistoryRecipes()
                                        .b(3L)
                                        .b(Schedulers.io())
                                        .a(AndroidSchedulers.mainThread())
                                        .a(simpleResult -> {
                                            // "144": the history was cleared
                                            if (simpleResult.getCode().equals("144")) {
                                                Toast.makeText(UserHistoryActivity.this, 2131624216,
                                                        Toast.LENGTH_SHORT).show();
                                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                                // An empty Bundle is used, so the new list starts
                                                // from page 1 without the intent's extras.
                                                currentFragment = UserHistoryFragment.newInstance(new Bundle());
                                                fragmentTransaction.replace(R.id.simple_fragment, currentFragment).commit();
                                            }
                                        }, (Action1<Throwable>) Timber::a);
                            }).c();
                }, (Action1<Throwable>) Timber::a);
        // getItem(0) assumes the item added above is the first in the menu; otherwise another item
        // would get SHOW_AS_ACTION_ALWAYS.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The flag is cleared before logging, so only the first call sends view_item with item_name
     * "Exclusive Recipe" and item_category "Content".
     */
    public void trackExclusiveRecipeView() {
        if (exclusiveRecipeTracked) {
            exclusiveRecipeTracked = false;

            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Exclusive Recipe");
            bundle.putString("item_category", "Content");
            analyticsDaemon.logEvent("view_item", bundle);
        }
    }

    /**
     * Same one-shot pattern as trackExclusiveRecipeView, with item_name "No Ad" and item_category
     * "Feature".
     */
    public void trackNoAdView() {
        if (noAdTracked) {
            noAdTracked = false;

            Bundle bundle = new Bundle();
            bundle.putString("item_name", "No Ad");
            bundle.putString("item_category", "Feature");
            analyticsDaemon.logEvent("view_item", bundle);
        }
    }

    @Override
    public String getScreenName() {
        return "browsing_history";
    }
}
