/*
 * Searches favourite recipes from a SearchView in the action bar, with all setup done the first
 * time the options menu is created. Query text changes flow, one second late and without repeats,
 * into showFavorites, which swaps the result fragment. Collapsing the search view closes the
 * activity. Errors tagged with this class's name are taken from the shared error bus and either
 * pop the back stack or push an error fragment. Both subscriptions end when the activity is
 * destroyed.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.fragments.SearchFavoritesFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SearchFavoritesActivity extends BaseActivity {

    private static final String tag = SearchFavoritesActivity.class.getSimpleName();
    private SearchFavoritesFragment favoritesFragment;

    private SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchview_in_menu, menu);

        //只有當這個 menuItem 是null的時候 執行下面程式

        if(searchMenuItem != null)
            return super.onCreateOptionsMenu(menu);

        //抓出 search view 的 封裝的 search menu

        searchMenuItem = menu.findItem(R.id.action_search);

        //searchView 綁在 search menu item上，所以用Compat取出它的 action view


        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // The help item from the shared menu resource is hidden on this screen.
        menu.findItem(R.id.popularity_help).setVisible(false);
        MenuItemCompat.setShowAsAction(searchMenuItem,
                MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        //因為searchView預設是眼鏡，所以取消眼睛的屬性

        searchView.setQueryHint("請輸入您想找的食譜");
        // Not iconified by default, so the view shows as a text field rather than only a search
        // icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(false);


        // This is reached only on the first inflation, so each subscription here is made once per
        // activity. Query events stop when the activity is destroyed. Each query arrives one second late,
        // and a repeat of the same query is dropped, e.g. "ab" then "ab".
        RxSearchView.queryTextChangeEvents(searchView)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .map(event -> {
                    return event.queryText();
                })
                .delay(1, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFavorites, throwable -> {
                    Timber.e(throwable);
                });

        // The action view is expanded right away, before the listener below exists, so the field
        // is open when the screen appears.
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
                // Return true to allow expand action view

            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search leaves the screen, since the activity has nothing to show
                // without it.
                finish();
                return false;  // Return true to allow collapse action view
            }
        });

        searchView.requestFocus();

        // Only errors whose tag equals this class's simple name reach handleError.
        EventBus.errorBus.toObserverable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(SearchFavoritesActivity::isOwnError)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleError, throwable -> {
                    Timber.e(throwable);
                });

        return super.onCreateOptionsMenu(menu);

    }


    /**
     * Builds one transaction that removes the old results and adds new ones only for a non-empty
     * query. For example, clearing the field to "" removes the results and leaves the container
     * empty.
     */
    final void showFavorites(CharSequence query) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if(favoritesFragment != null) {
            ft.remove(favoritesFragment);
        }

        if(!(TextUtils.isEmpty(query))) {
            favoritesFragment = SearchFavoritesFragment.newInstance(query.toString());
            ft.add(R.id.simple_fragment, favoritesFragment);
        }
        // A plain commit is used here, unlike the author screen, which allows state loss.
        ft.commit();

    }

    static Boolean isOwnError(Error e){
        return e.getTAG().equals(tag);
    }

    final void handleError(Error e) {
        // A refresh error pops the newest back-stack entry, for example the error fragment pushed
        // by the other branch.
        if(e.isRefreshFlag()){
            getSupportFragmentManager().popBackStack();
        } else {
            // The error fragment is pushed under the name "fav", so Back returns to the results it
            // replaced.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.simple_fragment, ErrorFragment.newInstance(e))
                    .addToBackStack("fav")
                    .commit();
        }
    }

}
