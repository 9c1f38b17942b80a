/*
 * Hosts the editor recipe list in a single fragment container. When an error event tagged with
 * this class's simple name arrives, the list is swapped for an ErrorFragment, and that fragment is
 * popped off once the event is resolved. Dependencies are injected in onCreate before anything
 * reads them, and onResume hands this activity to the analytics daemon, which can read the screen
 * name "drafts". The options menu holds one always-visible item whose lambda opens
 * EditorNewRecipeActivity.
 */
package com.dalnorix.icook.identity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.editor.EditorNewRecipeActivity;
import com.dalnorix.icook.editor.EditorRecipeListFragment;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorRecipeListActivity extends BaseActivity implements TrackScreenView {
    /**
     * Tag that error events must carry for the handler below to act on them; it equals the simple
     * class name, "EditorRecipeListActivity".
     */
    private static final String eventTag = EditorRecipeListActivity.class.getSimpleName();
    @Inject AnalyticsDaemon analytics;

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook)getApplicationContext()).getAppComponent().inject(this);
        setContentView(R.layout.activity_simple_fragment);
        title = getString(R.string.activity_editor_recipes_list_title);
        // The fragment is added only on a first launch; after recreation the fragment manager
        // restores the existing fragment, and adding another would put a second one in the
        // container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (currentFragment != null)
                transaction.remove(currentFragment);
            currentFragment = new EditorRecipeListFragment();
            transaction.add(R.id.simple_fragment, currentFragment)
                    .commit();
        }
        // Error events for this screen: drop the error view once resolved, otherwise show it
        EventBus.errorEvents.observe(this).c(event ->
                event.getTag().equals(eventTag)).b(AndroidSchedulers.mainThread()).a(event -> {
            // A resolved event pops the back-stack entry pushed by the replace in the other
            // branch, which brings the list fragment back.
            if (event.isResolved()) {
                getSupportFragmentManager().popBackStack();
            } else {
                // The error view replaces the list under the back-stack name "draft" so that
                // popBackStack can undo it. commitAllowingStateLoss lets the swap go through even
                // if the event arrives after state was saved.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.simple_fragment, ErrorFragment.newInstance(event))
                        .addToBackStack("draft")
                        .commitAllowingStateLoss();
            }
        }, Timber::a);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackScreen(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each event from the added item starts EditorNewRecipeActivity, and the subscription is
        // tied to the DESTROY event.
        RxMenuItem.a(menu.add(R.string.title_new_editor_recipe_fragment))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.mainThread())
                .a(event ->
                        startActivity(new Intent().setClass(this, EditorNewRecipeActivity.class)),
                Timber::a);
        // Index 0 is the item added above only if the menu was empty before this call.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public String getScreenName() {
        return "drafts";
    }
}
