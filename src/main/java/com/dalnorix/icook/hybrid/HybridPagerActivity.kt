/*
 * Shows a brand or campaign page as a collapsing header over a ViewPager of HybridFragment pages,
 * each given a url. onCreate reads the page url from the intent, picks brand or campaign from its
 * path and takes the last path segment as the slug. It also subscribes to the shared error bus for
 * errors tagged with this class. onPostCreate sets up the pager and then starts the header fetch.
 * A successful fetch fills the header and builds the pages, while a failed fetch posts to the bus
 * and comes back through handleError. App bar scroll offsets drive alpha fades of the title and
 * cover views.
 */
package com.dalnorix.icook.hybrid

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutHybridPagerBinding
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.models.Tab
import com.dalnorix.icook.network.BrandHeaderResult
import com.dalnorix.icook.network.CampaignHeaderResult
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.adapters.TabsAdapter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.abs

class HybridPagerActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Set in onCreate before anything else reads it.
     */
    private lateinit var binding: LayoutHybridPagerBinding
    private var errorFragment: ErrorFragment? = null
    private var tabsAdapter: TabsAdapter? = null
    /**
     * Set only when a header result has a non-empty tab list, so it stays null for single-page
     * results and before the first load.
     */
    private var tabs: List<Tab>? = null
    /**
     * Used as the only page url when the header result has no tabs.
     */
    private var url: String? = null
    /**
     * Last non-empty segment of the url path. For example, "/brands/abc/" splits into ["",
     * "brands", "abc", ""], the trailing empty entry is dropped, and "abc" remains.
     */
    private lateinit var slug: String
    /**
     * Together with coverVisible, records the last fade direction so a fade runs only when the
     * scroll crosses a threshold, not on every offset change.
     */
    private var titleVisible = true
    private var coverVisible = true
    /**
     * Overwritten in onCreate from the url path before any fetch reads it.
     */
    private var isBrandPage = true
    /**
     * Only these subscriptions are disposed in onDestroy. The share menu clicks end through
     * bindUntilEvent instead.
     */
    private val disposables = ArrayList<Disposable>()

    val apiService: ICookService by inject()

    private fun fetchBrandPageHeader() {
        // Runs the request on the io scheduler and delivers the result on the main thread. An
        // error is posted with this class's TAG, which the onCreate subscription routes to
        // handleError.
        disposables += apiService.getBrandHeader(slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d(it) }
            .subscribe({ applyBrandHeader(it) }) {
                // Online state tells a busy network from a disabled one on the error page that
                // handleError shows.
                val isOnline = ICookUtils.isNetworkAvailable(this.applicationContext)
                EventBus.errorBus.post(ErrorWrap(TAG, it, isOnline))
            }
    }

    private fun applyBrandHeader(result: BrandHeaderResult) {
        binding.collapseToolbar
            .setStatusBarScrimColor(ContextCompat.getColor(this, android.R.color.transparent))
        // A fresh adapter on every call means a retry replaces the old pages instead of adding to
        // them.
        tabsAdapter = TabsAdapter(supportFragmentManager)

        // When brand is null the adapter stays empty, yet it is still attached below and the
        // content view is shown.
        result.brand?.let { brand ->
            if (!TextUtils.isEmpty(brand.name)) {
                // The predicate trim strips leading and trailing spaces and control characters.
                // The same text also becomes the activity title.
                binding.textHybridTitle.text = brand.name!!.trim { it <= ' ' }
                title = brand.name!!.trim { it <= ' ' }
            }

            binding.textHybridDescription.visibility = View.GONE

            brand.followersCount?.let {
                binding.textFollowCount.text = getString(R.string.following_users_count, it)
            }

            brand.avatar?.let {
                FrescoUtils.loadImage(binding.imgAvatar, it)
            }

            brand.cover?.let {
                FrescoUtils.loadImage(binding.imgCover, it)
                FrescoUtils.loadOriginalImage(binding.imgBlurCover, it)
            }

            // With tabs there is one page per tab, loaded from that tab's url, and the tab strip
            // is shown. Without tabs there is a single untitled page on the activity url and no
            // tab strip.
            if (!brand.tabs.isNullOrEmpty()) {
                tabs = brand.tabs
                for (tab in tabs!!) {
                    val fragment = HybridFragment.newInstance(Bundle().apply {
                        putString("url", tab.url)
                    })
                    tabsAdapter?.addPage(fragment, tab.name.orEmpty())
                }
                binding.tabs.visibility = View.VISIBLE
            } else {
                val fragment = HybridFragment.newInstance(Bundle().apply {
                    putString("url", url)
                })
                tabsAdapter?.addPage(fragment, "")
                binding.tabs.visibility = View.GONE
            }
        }

        // The adapter must be attached before setupWithViewPager, which builds the tab strip from
        // the pager's current adapter.
        binding.pager.adapter = tabsAdapter
        binding.tabs.setupWithViewPager(binding.pager)
        binding.pager.currentItem = 0
        // Runs half a second later on the pager's message queue, for whichever page is current at
        // that time.
        binding.pager.postDelayed({ refreshCurrentTab() }, 500)
        // Swaps the loading and error views for the content.
        binding.coordinator.visibility = View.VISIBLE
        binding.simpleFragment.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun fetchCampaignPageHeader() {
        disposables += apiService.getCampaignHeader(slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d(it) }
            .subscribe({ applyCampaignHeader(it) }) {
                val isOnline = ICookUtils.isNetworkAvailable(this.applicationContext)
                EventBus.errorBus.post(ErrorWrap(TAG, it, isOnline))
            }
    }

    /**
     * Follows the same flow as applyBrandHeader. The differences are the title source, a shown
     * description, and the cover and tabs read from result rather than from campaign. Those result
     * fields are only used when campaign is non-null.
     */
    private fun applyCampaignHeader(result: CampaignHeaderResult) {
        binding.collapseToolbar
            .setStatusBarScrimColor(ContextCompat.getColor(this, android.R.color.transparent))
        tabsAdapter = TabsAdapter(supportFragmentManager)

        result.campaign?.let { campaign ->
            if (!TextUtils.isEmpty(campaign.title)) {
                binding.textHybridTitle.text = campaign.title!!.trim { it <= ' ' }
                title = campaign.title!!.trim { it <= ' ' }
            }

            // A non-null description is shown even if it trims to empty. Only null hides it.
            campaign.description?.let {
                binding.textHybridDescription.text = it.trim { it <= ' ' }
                binding.textHybridDescription.visibility = View.VISIBLE
            } ?: run {
                binding.textHybridDescription.visibility = View.GONE
            }

            result.headerCover?.let {
                FrescoUtils.loadImage(binding.imgCover, it)
                FrescoUtils.loadOriginalImage(binding.imgBlurCover, it)
            }

            if (!result.tabs.isNullOrEmpty()) {
                tabs = result.tabs
                for (tab in tabs!!) {
                    val fragment = HybridFragment.newInstance(Bundle().apply {
                        putString("url", tab.url)
                    })
                    tabsAdapter?.addPage(fragment, tab.name.orEmpty())
                }
                binding.tabs.visibility = View.VISIBLE
            } else {
                val fragment = HybridFragment.newInstance(Bundle().apply {
                    putString("url", url)
                })
                tabsAdapter?.addPage(fragment, "")
                binding.tabs.visibility = View.GONE
            }
        }

        binding.pager.adapter = tabsAdapter
        binding.tabs.setupWithViewPager(binding.pager)
        binding.pager.currentItem = 0
        binding.pager.postDelayed({ refreshCurrentTab() }, 500)
        binding.coordinator.visibility = View.VISIBLE
        binding.simpleFragment.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun refreshCurrentTab() {
        // Does nothing while no header has loaded and tabsAdapter is still null.
        tabsAdapter?.preloadFragment(binding.pager.currentItem)
    }

    /**
     * Uses an exact string match on tab urls. Returns -1 when no tabs are loaded or when no tab
     * matches.
     */
    fun indexOfTabUrl(url: String): Int = tabs?.indexOfFirst { it.url == url } ?: -1

    /**
     * Pass a real page index here, so check a -1 from indexOfTabUrl before calling.
     */
    fun selectTab(position: Int) {
        binding.pager.currentItem = position
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutHybridPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.appBar.addOnOffsetChangedListener(this)

        // A deep link takes its url from "deep_link_uri", parsed and turned back into a string.
        // Otherwise the "url" extra is used as is.
        url = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            val uri = Uri.parse(intent.getStringExtra("deep_link_uri"))
            uri.toString()
        } else {
            intent.getStringExtra("url")
        }

        Timber.i("iCookUrl = %s", url)

        val path = Uri.parse(url).path!!
        // Any path not starting with "/brands/" is treated as a campaign.
        isBrandPage = path.startsWith("/brands/")
        slug = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.last()

        toolbarTitle = ""

        // Subscribed here so it is in place before onPostCreate starts the first fetch. The TAG
        // filter drops errors posted by other screens.
        disposables += EventBus.errorBus.untilActivityDestroy(this)
            .filter { it is ErrorWrap && it.from == TAG }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleError(it as ErrorWrap) }, { Timber.d(it) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The click stream ends at DESTROY through bindUntilEvent.
        menu.add(R.string.share).clicks()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onShareMenuClicked(it) }
        // Index 0 is the item added just above only while the menu held nothing before it.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    private fun onShareMenuClicked(ignore: Unit) {
        // Shares the url currently loaded in the web_view of the selected tab. Does nothing if
        // that view has no url yet.
        val pager = binding.pager
        // The count check skips instantiateItem when the adapter has no page at the current index,
        // for example an empty adapter. Any other fragment type yields null through the safe cast.
        val current = tabsAdapter?.takeIf { pager.currentItem < it.count }?.instantiateItem(pager, pager.currentItem) as? HybridFragment
        val pageUrl = current?.view?.findViewById<WebView>(R.id.webview)?.url ?: return
        val params = ShareEventParams("hybrid", null, pageUrl)
        showShareSheet(params)
    }

    override fun onDestroy() {
        // Disposes every tracked subscription before the activity is torn down.
        disposables.forEach { it.dispose() }
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        with(binding) {
            // The margin is in pixels. An offscreen limit of 5 keeps up to five pages on each side
            // alive, so their WebViews are not recreated when swiping.
            pager.pageMargin = 50
            pager.offscreenPageLimit = 5

            // The same overlay drawable is drawn over both the sharp and the blurred cover.
            imgCover.hierarchy.setOverlayImage(
                ContextCompat.getDrawable(
                    this@HybridPagerActivity,
                    R.drawable.background_user_cover_overlay
                )
            )
            imgBlurCover.hierarchy.setOverlayImage(
                ContextCompat.getDrawable(
                    this@HybridPagerActivity,
                    R.drawable.background_user_cover_overlay
                )
            )
        }

        // Starts only after the pager and overlays are configured.
        loadPageHeader()
    }

    /**
     * Called at startup and again by handleError on retry, so campaign pages hide the avatar and
     * follower count each time.
     */
    private fun loadPageHeader() {
        if (isBrandPage) {
            fetchBrandPageHeader()
        } else {
            fetchCampaignPageHeader()
            // campaign pages show no avatar or follower count
            binding.imgAvatar.visibility = View.GONE
            binding.textFollowCount.visibility = View.GONE
        }
    }

    /**
     * Returns the first TextView child of the toolbar, or null if there is none. fadeView ignores
     * null.
     */
    private fun findToolbarTitleView(): TextView? {
        (0 until binding.toolbar.childCount).forEach {
            val view = binding.toolbar.getChildAt(it)
            if (view is TextView) {
                return view
            }
        }
        return null
    }

    /**
     * Fades the cover parts out at 45% collapse or more and back in below that. For example, a
     * range of 400 with an offset of -200 gives 0.5, which fades them out.
     */
    private fun updateCoverVisibility(percentage: Float) {
        if (percentage >= 0.45f) {
            if (coverVisible) {
                fadeView(binding.imgAvatar, 200, View.INVISIBLE)
                fadeView(binding.textFollowCount, 200, View.INVISIBLE)
                fadeView(binding.imgCover, 200, View.INVISIBLE)
                coverVisible = false
            }
        } else {
            if (!coverVisible) {
                fadeView(binding.imgAvatar, 200, View.VISIBLE)
                fadeView(binding.textFollowCount, 200, View.VISIBLE)
                fadeView(binding.imgCover, 200, View.VISIBLE)
                coverVisible = true
            }
        }
    }

    /**
     * titleVisible starts true, so the first offset below 0.9, such as 0 when fully expanded,
     * fades the title out.
     */
    private fun updateTitleVisibility(percentage: Float) {
        if (percentage >= 0.9f) { //show toolbar title when collapsed
            if (!titleVisible) {
                fadeView(findToolbarTitleView(), 200, View.VISIBLE)
                titleVisible = true
            }
        } else {
            if (titleVisible) {
                fadeView(findToolbarTitleView(), 200, View.INVISIBLE)
                titleVisible = false
            }
        }
    }

    private fun handleError(wrap: ErrorWrap) {
        // A handled error (a retry from the error page) hides the error screen and fetches the
        // header again. Any other error swaps the current ErrorFragment for a new one so only one
        // stays attached.
        if (wrap.handled) {
            binding.coordinator.visibility = View.VISIBLE
            binding.simpleFragment.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            loadPageHeader()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            errorFragment?.let {
                transaction.remove(it)
            }
            errorFragment = ErrorFragment.newInstance(wrap)
            transaction.add(R.id.simple_fragment, errorFragment!!).commit()
            binding.coordinator.visibility = View.GONE
            binding.simpleFragment.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showIntentActivitiesShareSheet(bundle: Bundle) {
        val dialog = IntentActivitiesShareBottomSheetDialogFragment.newInstance(bundle)
        dialog.show(supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
    }

    /**
     * The same bundle is handed to the intent share sheet when that option is chosen, so both
     * sheets read the same "share_event_param".
     */
    private fun showShareSheet(params: ShareEventParams) {
        val c = Bundle()
        c.putSerializable("share_event_param", params)
        val bottomSheetDialog = ShareBottomSheetDialogFragment.newInstance(c)
        bottomSheetDialog.clickListener =
            object : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {
                override fun onShareIntentSelected() {
                    showIntentActivitiesShareSheet(c)
                }

                override fun onShareSheetDismissed() {
                }
            }
        bottomSheetDialog.show(supportFragmentManager, "share")
    }

    /**
     * The visibility argument only picks the fade direction: VISIBLE fades from 0 to 1, any other
     * value from 1 to 0. The view's own visibility is never changed, and fillAfter holds the final
     * alpha. The hardware layer is removed when the animation ends.
     */
    private fun fadeView(v: View?, duration: Long, visibility: Int) {
        v ?: return

        val end: Float
        val start: Float

        if (visibility == View.VISIBLE) {
            start = 0.0f
            end = 1.0f
        } else {
            start = 1.0f
            end = 0.0f
        }

        val animation: Animation = AlphaAnimation(start, end)
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null) // hardware acceleration
        animation.duration = duration
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                v.setLayerType(View.LAYER_TYPE_NONE, null)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        v.startAnimation(animation)
    }

    /**
     * The percentage runs from 0 when fully expanded to 1 when fully collapsed, because offset
     * goes from 0 down to -totalScrollRange.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = abs(offset).toFloat() / maxScroll
        updateTitleVisibility(percentage)
        updateCoverVisibility(percentage)
    }

    companion object {
        /**
         * Tags the errors posted by the fetches and is also the filter the onCreate subscription
         * uses, so the two must match.
         */
        private val TAG: String = HybridPagerActivity::class.java.simpleName
    }
}
