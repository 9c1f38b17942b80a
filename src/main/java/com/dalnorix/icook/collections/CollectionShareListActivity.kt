/*
 * Shows the recipes of one shared collection in a RecyclerView that is driven by
 * CollectionShareListController and fed by CollectionShareListVM. onCreate builds the list data
 * from the intent and starts the first load. Results come back through the view model's events and
 * CollectionShareListObserver, which end in onRecipesLoaded or showError. The scroll listener
 * requests further pages, and the flags hasMore and isLoadingMore, together with the revision
 * counter in CollectionShareListVMData, keep only one page request in flight at a time. The app
 * bar's collapse state switches the toolbar's colours, fades the title and shows the share menu
 * item.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutCollectionShareListBinding
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.models.WixCampaign
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemView
import com.dalnorix.icook.utils.renderIconFont
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.abs
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Activity that displays the recipes of a shared collection.
 *
 * Supports pull-to-refresh, pagination and sharing of the list.
 */
class CollectionShareListActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    // The system property "icook.campaign.url" points the campaign pages at another server (the stand-in).
    val campaignBaseUrl: String = System.getProperty("icook.campaign.url", "https://icook.tw/campaigns/")
    var sourceName: String = ""
    /**
     * Injected lazily through Koin, so it is resolved on first access rather than when the
     * activity is constructed.
     */
    val guestSaveManager by inject<GuestSaveMgr>()
    /**
     * Filled in onCreate with the save and share labels, in that order.
     */
    val actionLabels = ArrayList<String>()

    val lineChatActivityName =
        "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity"
    val facebookShareAliasName =
        "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
    /**
     * Resolved from Koin eagerly, when the activity instance is constructed.
     */
    val remoteConfig: FirebaseRemoteConfig = get()
    private val recipeDetailAdLoader by inject<RecipeDetailAdLoader>()

    interface ListCampaignClickListener {
        fun onItemClick(slug: String)
    }

    interface MoreActionClickListener {
        fun onClick(view: CollectionShareListRecipeItemView)
    }

    companion object {
        const val INITIAL_PAGE = 0

        // Show intent activities share dialog
        fun showIntentActivitiesShare(
            activity: CollectionShareListActivity,
            shareEventParams: Bundle,
            requiresListener: Boolean
        ) {
            // The share event bundle goes to the dialog unchanged. The activity's
            // intentShareListener is wired in only when requiresListener is true; otherwise the
            // dialog has no share event listener.
            val dialog = IntentActivitiesShareBottomSheetDialogFragment.newInstance(shareEventParams)
            if (requiresListener) {
                dialog.shareEventListener = activity.intentShareListener
            }
            dialog.show(activity.supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
        }

        // Animation utilities
        fun startAlphaAnimation(visibility: Int, v: TextView?) {
            if (v == null) {
                return
            }
            // A fade-in sets the view to VISIBLE first, so it can be seen while alpha rises from
            // 0. A fade-out leaves visibility as it is, and fillAfter holds alpha at 0 after the
            // 200 ms.
            val alphaAnimation: AlphaAnimation = if (visibility == View.VISIBLE){
                v.visibility = View.VISIBLE
                AlphaAnimation(0f, 1f)
            } else {
                AlphaAnimation(1f, 0f)
            }
            // A hardware layer is used only while the animation runs; onAnimationEnd sets the
            // layer type back to none.
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            alphaAnimation.duration = 200
            alphaAnimation.fillAfter = true
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }
                override fun onAnimationEnd(animation: Animation) {
                    v.setLayerType(View.LAYER_TYPE_NONE, null)
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            v.startAnimation(alphaAnimation)
        }
    }

    // View binding
    lateinit var binding: LayoutCollectionShareListBinding

    // View model
    val viewModelLazy by viewModel<CollectionShareListVM>()

    // Data binding and state
    lateinit var collectionShareListVMData: CollectionShareListVMData

    /**
     * Created in onCreate after the listeners, because it needs moreActionListener.
     */
    lateinit var listController: CollectionShareListController
    private var moreActionListener: MoreActionClickListener? = null
    var listCampaignListener: ListCampaignClickListener? = null
    private var intentShareListener: ShareEventListener? = null
    var collectionId: Int = 0
    var shareEnabled: Boolean = false
    var campaign: WixCampaign? = null
    var campaignShareUrl: String? = null
    /**
     * Together with isLoadingMore, this gates the scroll listener. onRecipesLoaded recomputes it
     * after every load, and it turns false once the server reports the end.
     */
    private var hasMore = true
    /**
     * Set when a page request starts. onRecipesLoaded and showError clear it, and showError also
     * uses it to decide whether to undo the revision bump.
     */
    private var isLoadingMore = false
    var fromDeepLink: Boolean = false
    private lateinit var imagePicker: ImagePicker
    /**
     * Kept separately from the RecyclerView so the scroll listener can read item counts without a
     * cast.
     */
    private var layoutManager: LinearLayoutManager? = null
    var sortType: String? = null
    var bookmarkId: String? = null
    // State
    private var isToolbarCollapsed = false
    /**
     * Compared against listController.recipeCount in onRecipesLoaded to decide whether more pages
     * remain.
     */
    var loadedRecipeCount = 0

    // Screen tracking
    private var sourceScreenName: String = ""

    override val screenName: String get() = "CollectionShareListActivity"

    /**
     * Holds the screen name that screenTracker reported as current when onCreate ran.
     */
    override val screenDetail: String get() = sourceScreenName

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // The toolbar counts as collapsed once at least three quarters of the scroll range is used
        // up. For example, with a range of 400 an offset of -300 gives 0.75, which is collapsed,
        // while -290 gives 0.725, which is expanded. A range of 0 gives 0/0, which is NaN, so the
        // test fails and the expanded branch runs.
        if ((abs(verticalOffset).toFloat() / totalScrollRange) >= 0.75f) {
            // Collapsed state - red background with white arrow
            if (!isToolbarCollapsed) {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(getColor(R.color.ic_red_color)))
                supportActionBar?.setHomeAsUpIndicator(renderIconFont(
                    getString(R.string.icon_arrow_left_regular),
                    24f,
                    getColor(R.color.white)
                ))
                startAlphaAnimation(View.VISIBLE, findFirstTextChild())
                isToolbarCollapsed = true
                // Rebuilding the menu makes onPrepareOptionsMenu run again, so the share item's
                // visibility follows isToolbarCollapsed.
                invalidateOptionsMenu()
            }
        } else {
            // Expanded state - white background with red arrow
            if (isToolbarCollapsed) {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(getColor(R.color.ic_white_color)))
                supportActionBar?.setHomeAsUpIndicator(renderIconFont(
                    getString(R.string.icon_arrow_left_regular),
                    24f,
                    getColor(R.color.ic_red_color)
                ))
                startAlphaAnimation(View.INVISIBLE, findFirstTextChild())
                isToolbarCollapsed = false
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * Returns the first TextView child of the toolbar, in child order, or null if the toolbar has
     * none. The collapse handling fades that view.
     */
    private fun findFirstTextChild(): TextView? {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        for (index in 0 until toolbar!!.childCount) {
            if (toolbar?.getChildAt(index) is TextView) {
                return toolbar?.getChildAt(index) as TextView
            }
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to imagePicker, whatever its request code.
        imagePicker.onActivityResult(requestCode, resultCode, data, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view
        this.binding = LayoutCollectionShareListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sourceScreenName = screenTracker.getCurrentScreenName()
        // Initialize ImagePicker
        imagePicker = ImagePicker(this, null)

        // Set up actionLabels
        actionLabels.add(getString(R.string.text_bookmark_action_save))
        actionLabels.add(getString(R.string.text_bookmark_action_share))

        // Transform deep link intent to include hashId
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.putExtra("hashId", intent.extras?.getString("hashId"))
        }

        // Extract VM data from the intent
        val vmData = CollectionShareListVMData.fromIntent(intent)
        // If the intent cannot be turned into list data, the activity closes before the listeners,
        // controller and scroll listener are set up.
        if (vmData == null) {
            Timber.e("Failed to create CollectionShareListVMData from intent")
            finish()
            return
        }
        collectionShareListVMData = vmData

        // Initialize listeners
        moreActionListener = CollectionShareListActivityInitData1(this)
        listCampaignListener = CollectionShareListActivityInitData2(this)
        intentShareListener = CollectionShareListActivityInitData3(this)

        // Setup recycler view
        listController = CollectionShareListController(this, moreActionListener!!)
        binding.collectionRecyclerView.apply {
            setHasFixedSize(true)

            val lm = LinearLayoutManager(this@CollectionShareListActivity)
            this@CollectionShareListActivity.layoutManager = lm
            // Inside apply this assigns the RecyclerView's own layoutManager, while the line above
            // stores the same instance on the activity.
            layoutManager = lm

            // The list stays hidden behind the progress bar until onRecipesLoaded runs.
            showLoadingState()

            adapter = listController.adapter
        }

        binding.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.ic_red_color))
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadRecipes()
        }

        // Setup infinite scroll
        binding.collectionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns early while a page request is pending or after the last page, so fast
                // scrolling cannot issue overlapping requests.
                if (!hasMore || isLoadingMore) return

                val layoutManager = this@CollectionShareListActivity.layoutManager ?: return
                val totalCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Loading starts when the last visible row is within four of the end. For example,
                // with 20 rows it starts once row 16 is visible, because 16 >= 20 - 4.
                if (lastVisibleItem >= totalCount - 4) {
                    isLoadingMore = true
                    // Setting the flag and rebuilding the models makes the controller show its
                    // loading-more state while the request runs.
                    listController.isLoadingMore = true
                    listController.requestModelBuild()
                    // Each load-more request moves the revision up by one, and a failed one moves
                    // it back. reloadRecipes sets it back to 1.
                    collectionShareListVMData.revision++

                    viewModelLazy.loadMoreRecipes(collectionShareListVMData)
                }
            }
        })

        // Start loading recipes
        reloadRecipes()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate collection share menu
        menuInflater.inflate(R.menu.menu_collection_share_option, menu)
        // Share menu item is only visible while the toolbar is collapsed
        menu.findItem(R.id.action_share)?.isVisible = isToolbarCollapsed
        // The share item starts hidden unless the toolbar is already collapsed when the menu is
        // first built.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Update share menu item visibility based on toolbar collapse state
        menu.findItem(R.id.action_share)?.isVisible = isToolbarCollapsed
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Removes the anonymous scroll listener, which holds a reference to this activity, before
        // the activity is torn down.
        binding.collectionRecyclerView.clearOnScrollListeners()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.putExtra("hashId", intent.extras?.getString("hashId"))
        }

        // A new intent replaces the list data completely and reloads from the start. If the data
        // cannot be built, the activity closes.
        val vmData = CollectionShareListVMData.fromIntent(intent)
        if (vmData == null) {
            Timber.e("Failed to create CollectionShareListVMData from intent in onNewIntent")
            finish()
            return
        }
        collectionShareListVMData = vmData
        reloadRecipes()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                showShareBottomSheet()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Configure action bar
        this.showHomeAsUp = true
        // The arrow starts red, which matches the expanded toolbar that onOffsetChanged assumes
        // while isToolbarCollapsed is still false.
        supportActionBar?.setHomeAsUpIndicator(renderIconFont(
            getString(R.string.icon_arrow_left_regular),
            24f,
            getColor(R.color.ic_red_color)
        ))

        // Listen for toolbar collapse/expand
        binding.appBar.addOnOffsetChangedListener(this)

        // Initial state - hide title (will show when collapsed)
        findFirstTextChild()?.visibility = View.INVISIBLE

        // Register observers
        viewModelLazy.events.observe(this, CollectionShareListObserver(this))

        binding.btnShare.setOnClickListener { showShareBottomSheet() }
        // The author line opens the list owner's page: "username" from sortType, "nickname" from
        // bookmarkId.
        binding.textBookmarkAuthor.setOnClickListener {
            // The trim lambda removes every leading and trailing character whose code is at most
            // that of a space. A null field stays null in the extra.
            startActivity(Intent().setClass(this, UserPageActivity::class.java)
                .putExtra("username", sortType?.trim { it <= ' ' })
                .putExtra("nickname", bookmarkId?.trim { it <= ' ' })
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
        // Each login event reloads the list. bindToLifecycle ends the subscription together with
        // the activity.
        SignInUpUtils.loginEventRelay
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reloadRecipes()
            }, {
                Timber.d(it)
            })
    }

    override fun onResume() {
        super.onResume()
        // Check if user completed voter campaign participation
        if (prefs.preferences.getBoolean("isParticipatingVoterCampaign", false)) {
            // The preference is cleared only when a campaign is set. With campaign null the flag
            // remains true and is checked again on the next resume.
            campaign?.let {
                showVoterCampaignPrompt(it)
                prefs.preferences.edit().putBoolean("isParticipatingVoterCampaign", false).apply()
            }
        }

        // Handle phone verification callback
        SignInUpUtils.phoneVerificationRelay
            .compose(bindUntilEvent(ActivityEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only true shows the promo; false is pushed back after it is shown.
                if (it) {
                    promptPhoneVerificationPromo()
                    SignInUpUtils.phoneVerificationRelay.accept(false)
                }
            }
    }

    /**
     * Always opens the intent share dialog without a listener, and tracks the screen again when
     * the sheet is dismissed.
     */
    class ShareBottomSheetRecipeListener(
        private val activity: CollectionShareListActivity,
        private val shareBundle: Bundle
    ) : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {

        override fun onShareIntentSelected() {
            showIntentActivitiesShare(activity, shareBundle, false)
        }

        override fun onShareSheetDismissed() {
            activity.trackScreen()
        }
    }

    /**
     * Reset and reload recipes (pull-to-refresh or new intent)
     */
    private fun reloadRecipes() {
        // Clearing the controller first makes recipeCount start from zero for the new load, and
        // the revision is reset to 1 for the first page.
        listController.clear()
        collectionShareListVMData.revision = 1
        showLoadingState()
        // Hides any empty view left from an earlier empty result while the new load runs.
        listController.showEmptyView(false)

        // Start loading with the VM data
        viewModelLazy.initCollectionShareList(collectionShareListVMData)
    }

    /**
     * Another name for save.
     */
    fun showCollectionSelector(recipeId: Int) = save(recipeId)

    fun save(recipeId: Int) {
        val bundle = Bundle()
        bundle.putInt("recipeId", recipeId)
        // Logged-out users are always treated as not having saved the recipe. For a logged-in user
        // the value comes from the controller's recipe, and a recipe it cannot find counts as
        // false.
        val savedByLoginUser = if (prefs.isLoggedIn) {
            listController.findRecipe(recipeId)?.savedByLoginUser == true
        } else {
            false
        }
        bundle.putBoolean("savedByLoginUser", savedByLoginUser)
        // The selector dialog receives the recipe id, the current save state and type 1.
        bundle.putInt("type", 1)

        val dialog = CollectionSelectorBottomDialogFragment.newInstance(bundle)
        dialog.setOnCollectionSelectedListener(object : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
            override fun onSelectionDone() {
                trackScreen()
            }

            override fun onSelectionChanged(isSaved: Boolean) {
                listController.findRecipe(recipeId)?.let { recipe ->
                    // Keep the saves count in step with the new save state
                    if (recipe.savedByLoginUser != isSaved) {
                        val count = (recipe.savesCount ?: 0) + if (isSaved) 1 else -1
                        recipe.savesCount = if (count >= 0) count else 0
                    }
                    recipe.savedByLoginUser = isSaved
                    // The updated recipe object is posted on dishBus after its fields change.
                    EventBus.dishBus.post(recipe)
                }
                trackScreen()
            }
        })
        dialog.show(supportFragmentManager, "dialog")
    }

    fun onRecipesLoaded(reachedEnd: Boolean) {
        // Update hasMore based on whether server tells us we reached the end
        hasMore = if (!reachedEnd) {
            loadedRecipeCount > listController.recipeCount
        } else {
            false
        }
        isLoadingMore = false
        listController.isLoadingMore = false

        // An empty result hides the sort bar and shows the empty view instead of recipes.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        binding.collectionRecyclerView.visibility = View.VISIBLE
        if (listController.recipeCount <= 0) {
            binding.layoutSort.visibility = View.GONE
            listController.showEmptyView(true)
        } else {
            binding.layoutSort.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the list behind the progress bar until onRecipesLoaded shows it again.
     */
    private fun showLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
        binding.collectionRecyclerView.visibility = View.GONE
    }

    /**
     * Campaign management
     */
    private fun showVoterCampaignPrompt(campaign: WixCampaign) {
        // Every prompt field is taken from the campaign, except shareUrl, which comes from
        // campaignShareUrl and may be null.
        val dialog = CollectionVoterCampaignPromptDialogFragment()
        val bundle = Bundle()
        bundle.putString("coverUrl", campaign.coverUrl)
        bundle.putString("title", campaign.prompt?.title)
        bundle.putString("subtitle", campaign.prompt?.subtitle)
        bundle.putString("cta", campaign.prompt?.cta)
        bundle.putString("slug", campaign.slug)
        bundle.putString("shareUrl", campaignShareUrl)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "prompt")
    }

    fun showShareBottomSheet() {
        // The event records the list type, the collection id, the source name, whether the screen
        // was opened from a deep link, and the logged-in user id, or an empty string when there is
        // no login result.
        val shareEventParams = ShareEventParams(
            "list",
            collectionId,
            sourceName,
            fromDeepLink, prefs.loadLoginResult()?.id?.toString() ?: ""
        )
        val bundle = Bundle()
        bundle.putSerializable("share_event_param", shareEventParams)

        val dialog = ShareBottomSheetDialogFragment.newInstance(bundle)
        dialog.setOnShareBottomSheetClickListener(object : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {
            override fun onShareIntentSelected() {
                // shareEnabled decides both whether the intent share dialog gets
                // intentShareListener and whether the share sheet itself has sharing enabled.
                showIntentActivitiesShare(this@CollectionShareListActivity, bundle, shareEnabled)
            }

            override fun onShareSheetDismissed() {
                trackScreen()
            }
        })
        dialog.shareEnabled = shareEnabled
        dialog.show(supportFragmentManager, "share")
    }

    /** The voter campaign banner's button shares the list, with the campaign listener attached. */
    fun shareVoterCampaign() = showShareBottomSheet()

    /** The list campaign banner's share button shares the list. */
    fun shareListCampaign() = showShareBottomSheet()

    /**
     * The banner is hidden before the campaign page opens, so it stays gone when the user
     * returns.
     */
    fun openListCampaign(campaign: WixCampaign) {
        binding.layoutListCampaign.visibility = View.GONE
        // The slug is appended to campaignBaseUrl with no separator, so the base must end with the
        // path separator.
        with(ICookUtils) { openUrl(campaignBaseUrl + campaign.slug) }
    }

    /**
     * Refresh and load-more both end before the error is posted for the error page.
     */
    fun showError(event: CollectionShareListEvent.ShowError) {
        binding.swipeRefreshLayout.isRefreshing = false
        // The revision is undone only for a failed load-more, which pairs with the increment in
        // the scroll listener. After a failed refresh it stays at 1.
        if (isLoadingMore) collectionShareListVMData.revision--
        isLoadingMore = false
        listController.isLoadingMore = false
        // The error is posted with this screen's name and with whether the network is currently
        // available.
        EventBus.errorBus.post(
            ErrorWrap(
                "CollectionShareListActivity",
                event.error,
                ICookUtils.isNetworkAvailable(binding.root.context.applicationContext)
            )
        )
    }

    private fun promptPhoneVerificationPromo() {
        val dialog = PhoneVerificationPromoDialogFragment()
        dialog.listener = PhoneVerificationPromoListener(this)
        // The dialog is shown without a fragment tag, and its only callback tracks the screen
        // again.
        dialog.show(supportFragmentManager, null)
    }
    private class PhoneVerificationPromoListener(private val activity: CollectionShareListActivity) : PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {
        override fun onPhoneVerificationClick() {
            activity.trackScreen()
        }
    }

    private class VoterCampaignLeaveAlertListener(private val activity: CollectionShareListActivity, private val leaveIntent: Intent)
}
