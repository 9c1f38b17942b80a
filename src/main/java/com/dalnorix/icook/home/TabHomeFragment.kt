/*
 * Shows the home page recipe list in a pull-to-refresh list, loads it from ICookService and sends
 * load failures back to itself through the shared error bus. onCreate injects dependencies and
 * records the home page preference, onViewCreated wires the toolbar, list, adapter and compose
 * button, and onResume decides whether a reload is due. loadHomePage posts an ErrorWrap tagged
 * with TAG when loading fails. The observer set up in onCreateView accepts only that tag and
 * either retries through refresh or swaps in an ErrorFragment in place of the list. savedPrefState
 * keeps the preference value from the last load, so a later change triggers a new load.
 */
package com.dalnorix.icook.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding2.view.RxMenuItem
import com.jakewharton.rxbinding2.view.RxView
import com.malinskiy.superrecyclerview.SuperRecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.isNetworkAvailable
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.shop.ShoppingActivity
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.LoginDialogUtils
import com.dalnorix.icook.utils.UpdateCheckUtils
import com.dalnorix.icook.views.controllers.HomePageController
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class TabHomeFragment : RxFragment(), TrackScreenView {

    /**
     * The injected fields are filled by appComponent.inject in onCreate and must not be read
     * before that call.
     */
    @Inject lateinit var analyticsDaemon: AnalyticsDaemon
    @Inject lateinit var prefDaemon: PrefDaemon
    @Inject lateinit var iCookService: ICookService

    private var homePageController: HomePageController? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The home page preference as of the last load; onResume compares it with the current value to
     * detect a change.
     */
    private var savedPrefState: Boolean = false

    override val screenName: String
        get() = "homepage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (context?.applicationContext as ICook).appComponent.inject(this)
        savedPrefState = prefDaemon.homePagePrefState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_tab_home, container, false)
        // Without this call onCreateOptionsMenu is not invoked, so the shopping list item would
        // never appear.
        setHasOptionsMenu(true)

        // only handle errors reported by this fragment
        EventBus.errorBus.observe(this)
                .filter { it.sourceTag == TAG }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On retry it reloads (refresh loads only while resumed), hides the error
                    // container and shows the list again.
                    if (it.shouldRetry) {
                        refresh()
                        requireView().findViewById<FrameLayout>(R.id.simple_fragment).apply {
                            this.visibility = View.GONE
                        }
                        requireView().findViewById<SuperRecyclerView>(R.id.recipe_recyclerView).apply {
                            this.visibility = View.VISIBLE
                        }
                    } else {
                        // The ErrorFragment built from this ErrorWrap goes on the back stack under
                        // "home", so Back removes it; the error container is then shown and the
                        // list hidden.
                        childFragmentManager.beginTransaction()
                                .replace(R.id.fragment_container, ErrorFragment.create(it))
                                .addToBackStack("home")
                                .commit()

                        requireView().findViewById<FrameLayout>(R.id.simple_fragment).apply {
                            this.visibility = View.VISIBLE
                        }
                        requireView().findViewById<SuperRecyclerView>(R.id.recipe_recyclerView).apply {
                            this.visibility = View.GONE
                        }
                    }
                }, { e ->
                    Timber.c(e)
                })
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            with(activity as AppCompatActivity) {
                // The toolbar from the layout becomes the activity's action bar before its title
                // is set.
                setSupportActionBar(requireView().findViewById<View>(R.id.toolbar) as Toolbar)
                (activity as AppCompatActivity).supportActionBar?.apply {
                    setTitle(R.string.title_icook_homepage)
                }
            }
        }
        // Does nothing unless prefDaemon.shouldCheckUpdate() is true.
        checkUpdate()
        // expandAppBar treats a non-null layoutManager as proof that view setup has run.
        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<SuperRecyclerView>(R.id.recipe_recyclerView).apply {
            setLayoutManager(layoutManager)
            swipeToRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_primary))
            // A swipe reloads through refresh with saveStatus true, but only while the fragment is
            // resumed.
            setRefreshListener {
                refresh()
            }
        }

        // The controller owns the list adapter and any ad; a new one is created each time the view
        // is created.
        homePageController = HomePageController(requireContext())
        requireView().findViewById<SuperRecyclerView>(R.id.recipe_recyclerView).setAdapter(homePageController!!.adapter)

        RxView.a(requireView().findViewById<FloatingActionButton>(R.id.fab_compose_recipe))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    // Logged-in users open the editor without a transition animation; others get a
                    // login dialog tagged with the action they tried.
                    if (prefDaemon.isLoggedIn()) {
                        startActivity(Intent().apply {
                            this.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            this.setClass(requireContext(), EditorNewRecipeActivity::class.java)
                        })
                    } else {
                        LoginDialogUtils.showLoginDialog(requireContext(), "edit_recipe_or_post_new_recipes", analyticsDaemon)
                    }
                }, { e -> Timber.c(e) })
        trackAndReset()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) analyticsDaemon.trackScreen(this)

        // reload while still loading or when the preference changed since the last load
        if (requireView().findViewById<SuperRecyclerView>(R.id.recipe_recyclerView).progressView.visibility == View.VISIBLE || savedPrefState != prefDaemon.homePagePrefState()) {
            loadHomePage(savedPrefState != prefDaemon.homePagePrefState())
            // Updated after the request starts, so the next resume compares against the value just
            // loaded.
            savedPrefState = prefDaemon.homePagePrefState()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater?) {
        // The subscription lives until DESTROY; the item opens the shopping list for logged-in
        // users and otherwise shows the login dialog.
        RxMenuItem.a(menu.add(getString(R.string.shopping_list)))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (prefDaemon.isLoggedIn()) {
                        startActivity(Intent().apply {
                            this.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            // Opened from the menu, not from an alarm, so the recipe name extra is
                            // empty.
                            this.setClass(requireContext(), ShoppingActivity::class.java)
                                .putExtra("isFromAlarm", false)
                                .putExtra("recipe_name", "")
                        })
                    } else {
                        LoginDialogUtils.showLoginDialog(requireContext(), "shopping_list", analyticsDaemon)
                    }

                }, { e ->
                    Timber.c(e)
                })
        // getItem(0) is the item added above only when the menu was empty before this call.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    private fun checkUpdate() {
        if (activity != null) {
            if (prefDaemon.shouldCheckUpdate()) {
                // The result arrives on the main thread; the dialog is built only when an update
                // exists and the fragment still has a context.
                UpdateCheckUtils.checkForUpdate(requireActivity())
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.mainThread())
                        .subscribe({ info ->
                            // if an update is available, display the alert dialog
                            if (info.isUpdateAvailable && context != null) {
                                MaterialDialog.Builder(requireContext())
                                        .b(false)
                                        .a(getString(R.string.update_dialog_title))
                                        .b(info.releaseMessage)
                                        .c(getString(R.string.update_dialog_ok))
                                        .e(getString(R.string.update_dialog_cancel))
                                        .a(MaterialDialog.SingleButtonCallback{ dialog, _ ->
                                            // open the store page to update the app
                                            dialog.dismiss()
                                            // The confirm button opens the app's store listing
                                            // through ACTION_VIEW.
                                            startActivity(Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=com.dalnorix.icook")))
                                        })
                                        .b(MaterialDialog.SingleButtonCallback{ dialog, _ ->
                                            dialog.dismiss()
                                            // The cancel button dismisses the dialog and calls
                                            // prefDaemon.disableUpdateAlert.
                                            prefDaemon.disableUpdateAlert()
                                        })
                                        .c()
                            }
                        }, { t ->
                            Timber.c(t)
                        })
            }
        }
    }

    private fun trackAndReset() {
        // Runs both at view setup and on every refresh, before a new load starts.
        analyticsDaemon.resetTracking()
        requireView().findViewById<SuperRecyclerView>(R.id.recipe_recyclerView).a()
    }

    private fun loadHomePage(saveStatus: Boolean) {
        // The request is bound until DETACH, and connection errors are retried through
        // RetryConditionFactor.whenConnectionError(3, 500L). On success the previous ad is
        // destroyed, the new stories are set and the refresh indicator stops.
        iCookService.getHomePage(saveStatus)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .c(RetryConditionFactor.whenConnectionError(3, 500L))
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe({ storiesResult ->
                    homePageController?.destroyAd()
                    homePageController?.setData(storiesResult.stories)
                    showRecipeListWrapper()
                }, { e ->
                    Timber.c(e)
                    // The run block skips the post once the fragment is detached and supplies the
                    // Context receiver that isNetworkAvailable needs; the TAG routes the error
                    // back to this fragment's own observer.
                    context?.run {
                        EventBus.errorBus.post(ErrorWrap(e, isNetworkAvailable(), TAG))
                    }
                })
    }

    /**
     * Public entry point for reloads; tracking is reset every time, but a fragment that is not
     * resumed loads nothing here and depends on onResume's conditions.
     */
    fun refresh() {
        trackAndReset()
        if (isResumed) loadHomePage(true)
    }

    fun expandAppBar() {
        // Does nothing until onViewCreated has set layoutManager; when it acts, the app bar
        // expands with animation.
        if (layoutManager != null) {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, true)
        }
    }

    private fun showRecipeListWrapper() {
        // The safe calls make this a no-op once the view is gone, because a result can arrive
        // after the view is destroyed.
        view?.findViewById<SuperRecyclerView>(R.id.recipe_recyclerView)?.b()
        view?.findViewById<SuperRecyclerView>(R.id.recipe_recyclerView)?.setRefreshing(false)
    }

    override fun onDestroy() {
        // Releases the controller's ad before the fragment is torn down.
        homePageController?.destroyAd()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Must equal the sourceTag filtered in onCreateView, so only errors posted by this class
         * are handled here.
         */
        private val TAG = TabHomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): TabHomeFragment {
            return TabHomeFragment()
        }
    }
}
