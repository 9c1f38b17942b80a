/*
 * Runs the saved-recipes list screen: it inflates the layout, attaches two Epoxy controllers to a
 * pull-to-refresh RecyclerView, and turns events from an activity-scoped view model into
 * navigation, dialogs, snackbars and model rebuilds. In onViewCreated the menu labels are filled
 * first, then LiveData observers are bound, the controllers are built, an ad interceptor is added
 * when ads are enabled, and collections are fetched. Static relays in the companion let other code
 * push reload, rename, removal and add requests. Each relay subscription moves to the main thread
 * and calls the view model. The binding is non-null only between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.collections

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.BehaviorRelay
import com.malinskiy.superrecyclerview.OnMoreListener
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.collections.modelview.CollectionRecipeItemViewModel_
import com.dalnorix.icook.databinding.LayoutFavRecipeBinding
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.MainTab
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.search.SearchCollectionFragment
import com.dalnorix.icook.util.CustomStickyHeaderLinearLayoutManager
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPEntryConstants
import com.dalnorix.icook.vip.VIPFeatureDialogFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CollectionRecipeTabFragment :
    RxFragment(),
    TrackScreenView,
    KoinComponent,
    OnMoreListener {

    /**
     * Reported through analytics.trackScreenView(this) in onResume; the same text is sent as the
     * "from" extra when a recipe is opened.
     */
    override val screenName = "v2_favorite_list"
    private lateinit var mainController: CollectionRecipeTabController
    private lateinit var collectionCarouselController: CollectionCarouselController
    private lateinit var adInterceptor: EpoxyController.Interceptor
    private var searchFragment: SearchCollectionFragment? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so the many binding!! uses below are valid
     * only while the view exists.
     */
    private var binding: LayoutFavRecipeBinding? = null
    private val analyticsLazy: Lazy<AnalyticsDaemon> = inject()
    private val adLoaderLazy: Lazy<CollectionAdLoader> = inject()
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments of
     * that activity can reach the same instance; it is created on first access through viewModel.
     */
    private val viewModelLazy: Lazy<CollectionRecipeTabVM> = sharedViewModel()

    private val viewModel: CollectionRecipeTabVM
        get() = viewModelLazy.value

    val analytics: AnalyticsDaemon
        get() = analyticsLazy.value

    val adLoader: CollectionAdLoader
        get() = adLoaderLazy.value

    /**
     * Dialog labels whose indexes 0 to 3 must match the when branches in the recipeActionEvent
     * handler; reordering one without the other sends taps to the wrong action.
     */
    private val menuItems = ArrayList<String>()

    /**
     * Called after setupRecyclerView because it needs mainController; when ads are disabled,
     * adInterceptor stays uninitialised and must not be read.
     */
    private fun setupAdInterceptor() {
        if (!adLoader.isAdEnabled) return

        adInterceptor =
            EpoxyController.Interceptor { models ->
                insertAdModel(4, this, models)
            }

        mainController.addInterceptor(adInterceptor)
    }

    /**
     * Observers use viewLifecycleOwner, and LiveData delivers only once that owner is started, so
     * handlers that use mainController or the carousel controller run after setupRecyclerView has
     * created them, even though binding happens first.
     */
    private fun bindLiveData() {
        viewModel.adReadyEvent.observe(viewLifecycleOwner) {
            // Tells the carousel controller that the model identified by the event value changed,
            // so only that item is redrawn.
            collectionCarouselController.notifyModelChanged(it)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // Wraps the error with the current connectivity state and this class's TAG and posts
            // it on the app event bus.
            EventBus.post(ErrorWrap(it, ICookUtils.isNetworkConnected(context), TAG))
        }

        // Paging state: when more recipes exist, this fragment is registered as the more-listener
        // so scrolling near the end calls onMoreAsked; when none remain, the listener is not
        // registered here and refreshing is stopped. Both paths end with a model rebuild.
        viewModel.noMoreRecipesEvent.observe(viewLifecycleOwner) { noMore ->
            if (noMore) {
                binding!!.collectionRecyclerView.n()
                binding!!.collectionRecyclerView.g()
                binding!!.collectionRecyclerView.setRefreshing(false)
            } else {
                binding!!.collectionRecyclerView.q()
                binding!!.collectionRecyclerView.setOnMoreListener(this)
            }
            binding!!.collectionRecyclerView.s()

            mainController.requestModelBuild()
        }

        viewModel.collectionsChangedEvent.observe(
            viewLifecycleOwner,
        ) {
            collectionCarouselController.requestModelBuild()
            mainController.requestModelBuild()
        }
        viewModel.recipeRemovedEvent.observe(viewLifecycleOwner) {
            mainController.requestModelBuild()
        }

        // Shows the container and puts a fresh SearchCollectionFragment in it, removing any
        // earlier one in the same transaction so the container never holds two.
        viewModel.createCollectionEvent.observe(viewLifecycleOwner) {
            // push a search fragment
            binding!!.simpleFragment.visibility = View.VISIBLE

            val tx = childFragmentManager.beginTransaction()

            if (searchFragment != null) {
                tx.remove(searchFragment!!)
                searchFragment = null
            }

            searchFragment = SearchCollectionFragment()
            tx.add(R.id.simple_fragment, searchFragment!!)
            tx.commit()
        }

        viewModel.editCollectionEvent.observe(viewLifecycleOwner) {
            // Arguments 0 and null are passed as they are; the dialog is shown in this fragment's
            // child manager.
            CollectionNameEditorDialogFragment.newInstance(0, null)
                .show(childFragmentManager, null)
        }
        viewModel.collectionPickedEvent.observe(viewLifecycleOwner) {
            // Opens the collection screen with the view model's current collection under
            // "collectionLater" and the picked collection's id and name.
            val intent =
                Intent()
                    .setClass(requireContext(), CollectionRecipeActivity::class.java)
                    .putExtra(
                        "collectionLater", viewModel.currentCollection
                    )
                    .putExtra("collectionId", it.id)
                    .putExtra("collectionName", it.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
        viewModel.recipeClickEvent.observe(viewLifecycleOwner) {
            val intent =
                Intent()
                    .setClass(requireContext(), RecipeDetailActivity::class.java)
                    .putExtra("recipe_name", it.name)
                    .putExtra("recipe_id", it.id)
                    .putExtra("from", "v2_favorite_list")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
        // Builds a list dialog titled with the recipe name from menuItems; the selected index
        // picks one of four view-model actions.
        viewModel.recipeActionEvent.observe(viewLifecycleOwner) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(context)
                    .setTitle(it.name)
            // item order follows populateMenuItems()
            builder.setItems(menuItems.toTypedArray()) { _, which ->
                when (which) {
                    0 -> viewModel.onRecipeIdSelected(it.id)
                    1 -> viewModel.onRecipeAction(it)
                    2 -> viewModel.onRecipeIdAction(it.id)
                    3 -> viewModel.shareRecipe(it.id, it.url)
                }
            }
                .show()
        }
        viewModel.newCollectionEvent.observe(viewLifecycleOwner) {
            // Opens the batch editor in non-add-only mode, using the current collection (id may be
            // null), the localized later-list name and the current sort order as the source.
            val intent =
                Intent()
                    .setClass(requireContext(), CollectionRecipeBatchEditorActivity::class.java)
                    .putExtra("isAddOnly", false)
                    .putExtra("sourceCollectionId", viewModel.currentCollection?.id)
                    .putExtra("sourceCollectionName", getString(R.string.text_collection_later_name))
                    .putExtra("sort", viewModel.recipeSortOrder)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
        // The event value is the VIP entry name; it is logged as "vip_entry_click" with the others
        // source before the feature dialog is shown.
        viewModel.vipEntryEvent.observe(viewLifecycleOwner) {
            val bundle =
                Bundle().also { bundle ->
                    bundle.putString("vip_entry_page", VIPEntryConstants.othersSource)
                    bundle.putString("vip_entry_name", it)
                }
            analytics.logEvent("vip_entry_click", bundle)

            VIPFeatureDialogFragment
                .newInstance(it, VIPEntryConstants.othersSource)
                .show(childFragmentManager, "VIPFeatureDialog")
        }
        viewModel.recipeIdEvent.observe(viewLifecycleOwner) {
            // Type 1 is passed as given; the recipe id comes from the event.
            val arguments =
                Bundle().also { bundle ->
                    bundle.putInt("recipeId", it)
                    bundle.putInt("type", 1)
                }
            // The bottom sheet is shown in the activity's fragment manager, not this fragment's
            // child manager; the cast throws if the host is not an AppCompatActivity.
            val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
            CollectionSelectorBottomDialogFragment
                .newInstance(arguments)
                .apply {
                    this.setOnCollectionSelectedListener(
                        object : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
                            // true shows the save-success snackbar and false the remove-success
                            // one; the callback reads binding, so it expects this fragment's view
                            // still to exist.
                            override fun onCollectionSelected(savedByLoginUser: Boolean) {
                                if (savedByLoginUser) {
                                    Snackbar.make(this@CollectionRecipeTabFragment.binding!!.coordinatorLayout, R.string.text_collection_save_success, Snackbar.LENGTH_LONG)
                                        .show()
                                } else {
                                    Snackbar.make(this@CollectionRecipeTabFragment.binding!!.coordinatorLayout, R.string.remove_success, Snackbar.LENGTH_LONG)
                                        .show()
                                }
                            }
                        },
                    )
                }
                .show(fragmentManager, "dialog")
        }
        // Confirmation dialog: only OK calls deleteRecipeFromCollection with the event value;
        // cancel just closes the dialog.
        viewModel.recipeIdActionEvent.observe(viewLifecycleOwner) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.text_collection_action_remove_alert_title))
            val message =
                String.format(
                    getString(R.string.text_collection_action_remove_alert_message),
                    getString(R.string.text_collection_later_name),
                )
            builder.setMessage(
                message,
            )
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.deleteRecipeFromCollection(it)
                }.setNegativeButton(android.R.string.cancel) { _, _ ->
                }
                .show()
        }
        viewModel.messageResEvent.observe(
            viewLifecycleOwner,
        ) {
            Snackbar.make(binding!!.coordinatorLayout, it, Snackbar.LENGTH_LONG).show()
        }

        // This handler and the next two forward to MainActivity only; with any other host activity
        // the event is dropped.
        viewModel.mainActivityEvent.observe(viewLifecycleOwner) {
            val activity = activity
            if (activity is MainActivity) {
                activity.handleCollectionEvent(it)
            }
        }

        viewModel.shareParamsEvent.observe(viewLifecycleOwner) {
            val activity = activity
            if (activity is MainActivity) {
                activity.shareContent(it)
            }
        }

        viewModel.switchToRecipesTabEvent.observe(
            viewLifecycleOwner,
        ) {
            val activity = activity
            if (activity is MainActivity) {
                // Switches the host to the recipes tab by the enum's name, with the flag true and
                // no extra data.
                activity.switchTab(MainTab.RECIPES.name, true, null)
            }
        }
    }

    /**
     * Creates both controllers, nests the carousel controller into the main one, and attaches the
     * visibility tracker, layout manager, refresh colour and listener before the adapter is set.
     */
    private fun setupRecyclerView() {
        mainController = CollectionRecipeTabController(viewModel)
        collectionCarouselController =
            CollectionCarouselController(
                viewModel,
            )
        mainController.collectionCarouselController = collectionCarouselController

        val recyclerView = binding!!.collectionRecyclerView.recyclerView

        visibilityTracker.attach(recyclerView)
        binding!!.collectionRecyclerView
            .setLayoutManager(CustomStickyHeaderLinearLayoutManager(requireContext()))
        binding!!.collectionRecyclerView.swipeToRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.ic_red_color))
        // Pull-to-refresh calls view model onRefresh through refreshRecipes.
        binding!!.collectionRecyclerView.setRefreshListener {
            refreshRecipes(this)
        }
        binding!!.collectionRecyclerView.setAdapter(mainController.adapter)
    }

    /**
     * Clears first so repeated calls, for example after the view is recreated, never leave
     * duplicate labels.
     */
    private fun populateMenuItems() {
        menuItems.clear()
        menuItems.add(getString(R.string.text_collection_action_add_to_others))
        menuItems.add(
            String.format(
                getString(R.string.text_collection_action_remove),
                getString(R.string.text_collection_later_name),
            ),
        )
        menuItems.add(getString(R.string.text_collection_action_dish))
        menuItems.add(getString(R.string.text_collection_action_share))
    }

    private fun refreshRecipes(fragment: CollectionRecipeTabFragment) {
        fragment.viewModel.onRefresh()
    }

    /**
     * Hides the search container and removes the fragment; commitAllowingStateLoss lets this run
     * even after the fragment state has been saved, at the cost of the change being lost if state
     * is restored.
     */
    fun closeSearchFragment() {
        binding!!.simpleFragment.visibility = View.GONE
        val tx = childFragmentManager.beginTransaction()
        if (searchFragment != null) {
            tx.remove(searchFragment!!)
            searchFragment = null
        }
        tx.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the host activity follow the user's orientation preference while this fragment
        // exists.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LayoutFavRecipeBinding.inflate(layoutInflater, container, false)
        // Marks this fragment as contributing to the options menu.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The tracker is detached through the binding before binding is cleared, since the
        // RecyclerView is reachable only through it.
        val recyclerView = binding!!.collectionRecyclerView.recyclerView

        visibilityTracker.detach(recyclerView)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView(this)
    }

    /**
     * Order matters: menu labels before any dialog, observers before the fetch so results are
     * caught once started, and the controllers before the ad interceptor that is added to them.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        populateMenuItems()
        bindLiveData()
        setupRecyclerView()
        setupAdInterceptor()
        viewModel.fetchCollections()

        // BehaviorRelay replays its latest value to each new subscriber, so every subscription
        // below at once gets the last value pushed, if any; the filter on true keeps the default
        // false from triggering a reload.
        stateRelay
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({ viewModel.reloadCollections() }, { Timber.d(it) })

        // Reloads recipes only when the pushed id equals the current collection's id; with no
        // current collection, nothing matches.
        collectionIdRelay
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                viewModel.currentCollection?.id == it
            }
            .subscribe({ viewModel.reloadRecipes() }, { Timber.d(it) })

        fieldRelay
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.renameCollection(it) }, { Timber.d(it) })

        // Values from sortRelay are treated as collection ids to remove.
        sortRelay
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.removeCollectionById(it) }, { Timber.d(it) })

        collectionRelay
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.addCollection(it) }, { Timber.d(it) })

        reloadRelay
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({ viewModel.requestNewCollection() }, { Timber.d(it) })
    }

    /**
     * Counts passed by the list are ignored; the view model decides what to load next.
     */
    override fun onMoreAsked(
        overallItemsCount: Int,
        itemsBeforeMore: Int,
        maxLastVisiblePosition: Int,
    ) {
        viewModel.loadMoreRecipes()
    }

    companion object {
        private val TAG = CollectionRecipeTabFragment::class.java.simpleName
        /**
         * Companion relays are static, so they outlive any single fragment and are shared by all
         * instances; subscriptions end at each fragment's DESTROY event.
         */
        val stateRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        val collectionIdRelay: BehaviorRelay<Int> = BehaviorRelay.create()
        val reloadRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

        fun newInstance(): CollectionRecipeTabFragment {
            return CollectionRecipeTabFragment()
        }

        // Inserts an ad model in front of the recipe item at the given index among recipe items
        private fun insertAdModel(
            position: Int,
            fragment: CollectionRecipeTabFragment,
            models: MutableList<EpoxyModel<*>>,
        ) {
            var modelCount = 0
            var i = 0

            while (i < models.size) {
                if (models[i] is CollectionRecipeItemViewModel_) {
                    if (modelCount == position) {
                        // The ad model comes from the view model's pool, keyed by the recipe count
                        // and the loader's ad unit id.
                        models.add(i, fragment.viewModel.adModelPool.get(modelCount, fragment.adLoader.adUnitId))
                        break
                    }
                    modelCount++
                }

                i++
            }
        }

        val collectionRelay = BehaviorRelay.create<Collection>()
        val fieldRelay = BehaviorRelay.create<CollectionField>()
        val sortRelay: BehaviorRelay<Int> = BehaviorRelay.create()
    }

    /**
     * Marks an item partially visible once 51 percent of its area is on screen.
     */
    private val visibilityTracker =
        EpoxyVisibilityTracker().apply {
            this.partialImpressionThresholdPercentage = 51
        }
}
