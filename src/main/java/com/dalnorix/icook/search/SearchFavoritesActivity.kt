/*
 * Shows a search over saved recipes whose only input is a SearchView in the toolbar menu. onCreate
 * only sets the container layout, and onCreateOptionsMenu does the setup on its first call. That
 * setup configures and expands the search field and subscribes to its text and to ErrorWrap events
 * from EventBus.campaignBus. Both streams go to FavoritesActivityCallback: mode 1 for queries and
 * mode 0 for errors. Collapsing the field closes the activity through
 * SearchFavoritesOptionsListener.
 */
package com.dalnorix.icook.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat

import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import app.search.callbacks.FavoritesActivityCallback
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SearchFavoritesActivity : BaseActivity() {
    @JvmField
    var searchMenuItem: MenuItem? = null
    @JvmField
    var searchView: SearchView? = null
    @JvmField
    var favoritesFragment: SearchFavoritesFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.searchview_in_menu, menu)
        // Setup and both subscriptions happen once per activity. A later call re-inflates the menu
        // but adds no second stream.
        if (searchMenuItem == null) {
            searchMenuItem = menu.findItem(R.id.action_search)
            searchView = searchMenuItem!!.actionView as SearchView
            val popularityMenuItem = menu.findItem(R.id.popularity_help)
            popularityMenuItem.isVisible = false
            // COLLAPSE_ACTION_VIEW makes the item collapsible, which is what lets a collapse reach
            // the listener and finish the screen.
            searchMenuItem!!.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            searchView!!.queryHint = getString(R.string.search_keyword_hint)
            // Keeps the field open as an editor rather than a search icon.
            searchView!!.setIconifiedByDefault(false)
            searchView!!.isFocusable = false
            // Ends at DESTROY. A query is sent 1 s after typing stops. Blank or whitespace-only text
            // is dropped, but the text is sent untrimmed. favoritesFragment must be set before the
            // first query arrives.
            searchView!!.queryTextChangeEvents()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .map { obj: SearchViewQueryTextEvent -> obj.queryText.toString() }
                .throttleWithTimeout(1, TimeUnit.SECONDS)
                .filter { text: String -> text.trim { it <= ' ' }.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchText: String -> FavoritesActivityCallback(this, 1).invoke(searchText) }, RxEventHandler(1))
            // Expanded before the listener is attached, so this first expansion is not reported to
            // it.
            searchMenuItem!!.expandActionView()
            searchMenuItem!!.setOnActionExpandListener(SearchFavoritesOptionsListener(this))
            searchView!!.requestFocus()
            // Every error page event until destroy goes to the error page handling.
            EventBus.campaignBus.untilActivityDestroy(this)
                .filter { event: Any? -> event is ErrorWrap }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ FavoritesActivityCallback(this, 0).invoke(it) }, RxEventHandler(1))
        }
        // Returns the superclass result, which decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }
}
