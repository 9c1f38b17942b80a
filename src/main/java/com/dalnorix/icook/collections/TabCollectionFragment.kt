/*
 * Shows the favorites screen, which switches between a recipe sub-tab and a product sub-tab held
 * as child fragments in one container and found by their type string as tag. While the fragment is
 * visible, a back-press callback sends a tab-specific back event to the activity-shared MainVM. An
 * event-bus subscription made in onCreateView puts an ErrorFragment into the same container when
 * an error tagged with this class's TAG arrives. onViewCreated sets up the toolbar, shows the
 * sub-tab for currentType and wires the two radio buttons that change it.
 */
package com.dalnorix.icook.collections

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.main.MainPageStatus
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.mainTabs
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class TabCollectionFragment : RxFragment(), TrackScreenView, KoinComponent {

    override val screenName: String
        get() = "v2_favorite"

    /**
     * Holds either "recipe" or "product". It doubles as the child fragment tag, so showTab can
     * find a fragment it already added.
     */
    private var currentType = "recipe"

    private var errorFragment: ErrorFragment? = null

    /**
     * Set to true by a pending ErrorWrap and to false once an error page has been put in place.
     */
    private var pendingState = true

    /**
     * Created enabled. onHiddenChanged and onResume toggle it and re-register it as the fragment's
     * visibility changes.
     */
    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Index of the main tab showing this fragment, -1 if none
            val tabType = mainTabs.indexOfFirst { it.fragmentClass == this@TabCollectionFragment.javaClass }
            mainVm.dispatch(MainPageStatus.PressBackCurrentByTab(tabType))
        }
    }

    private val analytics by inject<AnalyticsDaemon>()
    private val prefDaemon by inject<PrefDaemon>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()
    private val service by inject<ICookService>()
    private val adLoader by inject<CollectionAdLoader>()
    private val app by inject<ICook>()
    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so the back event reaches the
     * same MainVM that the other tabs use.
     */
    private val mainVm by sharedViewModel<MainVM>()

    companion object {
        fun newInstance(): TabCollectionFragment = TabCollectionFragment()
        // Errors on the event bus are kept only when their source equals this simple class name.
        private val TAG = TabCollectionFragment::class.java.simpleName
    }

    private fun trackEvent(eventName: String) {
        analytics.logEvent(eventName, null)
    }

    /**
     * Every child fragment goes through its own transaction first. A fragment is then created only
     * when none carries the type tag, so switching back to a type reuses the instance added
     * before.
     */
    private fun showTab(type: String) {
        childFragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction().r(it).k()
        }
        var fragment = childFragmentManager.findFragmentByTag(type)

        if (fragment == null) {
            fragment = when (type) {
                "recipe" -> {
                    CollectionRecipeTabFragment.newInstance()
                }
                "product" -> {
                    CollectionProductTabFragment.newInstance()
                }
                else -> {
                    CollectionRecipeTabFragment.newInstance()
                }
            }
            val ft = childFragmentManager.beginTransaction()
            ft.c(R.id.container, fragment, type).k()
            // A newly created fragment is added under its tag and needs no further step, so the
            // method returns here.
            return
        }
        childFragmentManager.beginTransaction().C(fragment!!).k()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as the lifecycle owner ties the callback's registration to the fragment's
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The ad loader is reset every time the view is created, before the layout is inflated.
        adLoader.reset()

        val view = inflater.inflate(R.layout.layout_tab_fav, container, false)

        EventBus.observeErrors(this)
                .filter {
                    // The filter and the subscriber both cast to ErrorWrap, and any event of
                    // another type is dropped.
                    val wrap = it as? ErrorWrap ?: return@filter false
                    wrap.source == TAG

                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val wrap = it as? ErrorWrap ?: return@subscribe
                    // A pending error only records its state and leaves the container as it is.
                    if (wrap.isPending) {
                        pendingState = true
                        return@subscribe
                    }
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    // A previous error page, if any, goes into the same transaction before the new
                    // one is created from the wrap.
                    if (errorFragment != null) {
                        fragmentTransaction.s(errorFragment!!)
                    }
                    errorFragment = ErrorFragment.newInstance(it)
                    fragmentTransaction.b(R.id.container, errorFragment!!).k()
                    pendingState = false

                }, {
                    Timber.d(it)
                })

        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.a("${TabCollectionFragment::class.java.simpleName} onHiddenChanged:hidden = $hidden")
        // While hidden, the callback stays registered but disabled, so back presses go to other
        // handlers.
        if (hidden) {
            pressedCallback.isEnabled = false
        } else {
            analytics.trackScreenView(this)
            pressedCallback.isEnabled = true
            // Removing and re-adding makes it the most recently added callback, and the dispatcher
            // tries that one first.
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.a("${TabCollectionFragment::class.java.simpleName} onResume")

        // A hidden fragment tracks no screen view and leaves its callback as it is.
        if (!isHidden) {
            analytics.trackScreenView(this)

            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)

            pressedCallback.isEnabled = true
        }

        val fieldRelay = adLoader.fieldRelay
        adLoader.fieldRelay = fieldRelay
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the host is an AppCompatActivity.
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            (activity as AppCompatActivity).supportActionBar?.A("")
        }

        // Restores the selected sub-tab when the view is recreated, since currentType survives on
        // the fragment instance.
        showTab(currentType)

        view.findViewById<View>(R.id.radio_recipe).setOnClickListener {
            // Tapping the tab that is already selected does nothing, so showTab does not run
            // again.
            if (currentType == "recipe") return@setOnClickListener

            currentType = "recipe"

            showTab("recipe")
        }

        view.findViewById<View>(R.id.radio_product).setOnClickListener {
            if (currentType == "product") return@setOnClickListener

            // Only a switch to the product tab logs an analytics event.
            trackEvent("c2_favorite_product")

            currentType = "product"

            showTab("product")
        }
    }

}
