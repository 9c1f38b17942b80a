/*
 * Builds the home screen's Epoxy model list from FrontPageVM. Each entry of stories2 is turned
 * into header, carousel, list, ad or shortcut models according to its type. A recipe section built
 * from recipes2 follows the stories. The controller rebuilds itself when the column count, the VIP
 * news hint or a banner ad's readiness changes. Clicks open URLs or activities and log analytics
 * events through sendClickEvent.
 */
package com.dalnorix.icook.recipelist

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.home.HomeAdViewModelModel_
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.DishFeedActivity
import com.dalnorix.icook.dish.modelview.DishFeedCarouselHeaderViewModel_
import com.dalnorix.icook.dish.modelview.DishFeedCarouselItemViewModel_
import com.dalnorix.icook.dish.modelview.DishPostButtonViewModel_
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.models.Story
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.modelview.HeroItemViewModel_
import com.dalnorix.icook.recipelist.modelview.HeroListItemViewModel_
import com.dalnorix.icook.recipelist.modelview.ListStoryItemViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeHeaderViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeItemViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeWithVideoPlayerItemViewModel_
import com.dalnorix.icook.recipelist.modelview.SelectionCampaignViewModel_
import com.dalnorix.icook.recipelist.modelview.SelectionCurationViewModel_
import com.dalnorix.icook.recipelist.modelview.SelectionProductViewModel_
import com.dalnorix.icook.recipelist.modelview.SiteLinksNonVipViewModel_
import com.dalnorix.icook.recipelist.modelview.SiteLinksVipViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryHeaderViewModel_
import com.dalnorix.icook.recipelist.modelview.VipEntryViewModel_
import com.dalnorix.icook.search.SearchEntryActivity
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.DividerViewModel_
import com.dalnorix.icook.vip.VIPEntryConstants
import com.dalnorix.icook.vip.VIPLandingActivity
import com.dalnorix.icook.vip.VipMgr
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.max

/**
 * Needs an Activity for dp conversion, colors, strings and launching screens. recipeSpanCount
 * seeds numOfCol, and recipeItemMgr is handed unchanged to every recipe model.
 */
class RecipeWithFrontPageController(
    val activity: Activity,
    recipeSpanCount: Int,
    val recipeItemMgr: RecipeItemMgr,
    val frontPageVM: FrontPageVM
) : EpoxyController(), KoinComponent {

    /**
     * Koin resolves these lazily on first access. fPv2AdLoader is touched in init, so it is
     * resolved during construction; the others are resolved when a build or click first uses them.
     */
    val prefDaemon: PrefDaemon by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()
    val service: ICookService by inject()
    val fPv2AdLoader: FPv2AdLoader by inject()
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()
    val vipMgr: VipMgr by inject()

    /**
     * Counts the banner ads added in the current build. buildModels resets it to 0 so the first
     * banner story always gets the first banner wrap again.
     */
    private var bannerCount: Int = 0

    /**
     * Changing the column count schedules a rebuild so the recipe span overrides pick up the new
     * value.
     */
    var numOfCol: Int = recipeSpanCount
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Converted once at construction and reused as carousel padding and item spacing.
     */
    private val size8dp = WoWoUtil.dpToPx(8, activity)
    private val size12dp = WoWoUtil.dpToPx(12, activity)
    private val size16dp = WoWoUtil.dpToPx(16, activity)

    private val siteLinkMarket = "https://market.cookbook.example/?utm_source=app&utm_medium=entrance&utm_campaign=ec"
    private val siteLinkBlog = "https://blog.cookbook.example"
    private val siteLinkTv = "https://cookbook.example/categories/583"
    private val siteLinkSelect = "https://cookbook.example/products"

    private val siteLinkVip = "https://cookbook.example/vip/portal"

    /**
     * Read only by the VIP variant of the site-links section.
     */
    private var mVipNewsHintVisible: Boolean = false

    /**
     * Stores the flag and rebuilds; the hint appears only if a pinned site-links story exists and
     * the user is VIP.
     */
    fun setVipNewsHintVisible(vipNewsHintVisible: Boolean) {
        mVipNewsHintVisible = vipNewsHintVisible
        requestModelBuild()
    }

    /**
     * Duplicate filtering makes Epoxy drop models whose id repeats within one build. The banner
     * loader starts loading here, before the first build, so isBannerAvailable may already be true
     * by then.
     */
    init {
        setFilterDuplicates(true)
        fPv2AdLoader.init(activity)
        fPv2AdLoader.load()
    }

    /**
     * Models are emitted in the order of stories2, then the recipe section. A story whose type
     * matches none of the branches adds nothing.
     */
    override fun buildModels() {
        bannerCount = 0

        // Stories
        frontPageVM.stories2.forEachIndexed { index, story ->
            when (story.type) {
                // Hero stories with null or empty items are skipped entirely, so applyHeroStory
                // can assume at least one item.
                Story.StoryType.HERO.type -> {
                    if (!story.items.isNullOrEmpty()) {
                        applyHeroStory(story)
                    }
                }
                // The story's position in stories2 is passed on and used as the header id key.
                // This keeps two headers of the same kind from colliding under duplicate
                // filtering.
                Story.StoryType.SELECTION.type -> {
                    applySelectionStory(story, index)
                }
                Story.StoryType.LIST.type -> {
                    applyListStory(story, index)
                }
                Story.StoryType.PINNED.type -> {
                    applyPinnedStory(story)
                }
                Story.StoryType.BANNER.type -> {
                    applyBannerStory(story)
                }
                Story.StoryType.HASHTAG.type -> {
                    applyHashtagStory(story)
                }
            }
        }

        // Recipes
        if (frontPageVM.recipes2.isNotEmpty()) {
            // Remote config decides whether the recipe section starts with a titled header or a
            // plain divider. Both use the id "recipeDivider", so only one of them exists per
            // build.
            val fPsectionHeaderShow = firebaseRemoteConfig.getBoolean("FPsectionHeaderShow")
            if (fPsectionHeaderShow) {
                // Recipe header
                val recipeDividerViewModel = RecipeHeaderViewModel_().apply {
                    id("recipeDivider")
                    title(firebaseRemoteConfig.getString("FPsectionHeader"))
                }
                add(recipeDividerViewModel)
            } else {
                // Divider
                val dividerViewModel = DividerViewModel_().apply {
                    id("recipeDivider")
                }
                add(dividerViewModel)
            }

            frontPageVM.recipes2.forEach {
                // Recipes with a non-empty videoUrl get the video player model; null or empty URLs
                // fall back to the plain recipe card.
                if (!it.videoUrl.isNullOrEmpty()) {
                    RecipeWithVideoPlayerItemViewModel_().apply {
                        this.setIds(it.id)
                        this.setRecipe(it)
                        // The span is never below 2: with numOfCol 1 the card takes 2 spans, with
                        // numOfCol 3 it takes 3.
                        this.setSpanSizeOverride { _, _, _ -> max(2, numOfCol) }
                        this.setRecipeItemMgr(recipeItemMgr)
                    }.let {
                        add(it)
                    }
                } else {
                    RecipeItemViewModel_().apply {
                        this.setIds(it.id)
                        this.setRecipe(it)
                        this.setSpanSizeOverride { _, _, _ -> max(2, numOfCol) }
                        this.setRecipeItemMgr(recipeItemMgr)
                    }.let {
                        add(it)
                    }
                }
            }
        }
    }

    private fun applyBannerStory(story: Story) {
        // When the loader has no banner, the story contributes nothing and bannerCount does not
        // advance.
        if (fPv2AdLoader.isBannerAvailable) {
            bannerCount++

            HomeAdViewModelModel_().apply {
                this.setIds(story.storyId)
                // The first banner in a build uses firstBannerWrap and every later one uses
                // secondBannerWrap. With three banner stories the wraps are first, second, second.
                this.setAdWrapV3(
                    AdWrapV3(
                        fPv2AdLoader,
                        if (bannerCount == 1) fPv2AdLoader.firstBannerWrap()
                        else fPv2AdLoader.secondBannerWrap()
                    )
                )
                // A rebuild once the ad is ready lets the model rebind with the loaded ad.
                this.setAdReadyListener(object : AdWrapV3.OnAdReadyListener {
                    override fun onAdReady() {
                        requestModelBuild()
                    }
                })
                // Returning the total span count makes the banner full width whatever numOfCol is.
                this.setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            }.let {
                add(it)
            }
        }
    }

    private fun applyHashtagStory(story: Story) {
        // These header and button ids are constant. With duplicate filtering on, a second hashtag
        // story in one build would only add its carousel.
        DividerViewModel_()
            .id("dishFeedCarouselHeaderDivider")
            .addTo(this)

        DishFeedCarouselHeaderViewModel_()
            .id("dishFeedCarouselHeaderView")
            .title("dishFeedCarouselHeaderView")
            .addTo(this)

        // Each carousel item shows three consecutive hashtags, so integer division drops any
        // remainder. With 8 hashtags, listCount is 2, items start at indices 0 and 3, and hashtags
        // 6 and 7 are not shown. hashtags must be non-null, or the !! throws.
        val carouselHashTagGroupList = arrayListOf<EpoxyModel<*>>()
        // Each carousel item shows three consecutive hashtags
        val listCount = story.hashtags!!.size / 3

        for (i in 0 until listCount) {
            // startIndex is 1-based, so the items get 1 and 4 for indices 0 and 3. Each click
            // listener captures its own index and opens the dish feed for that tag's name.
            val index = i * 3
            carouselHashTagGroupList.add(
                DishFeedCarouselItemViewModel_()
                    .id("CarsoulItem$index")
                    .startIndex(index + 1)
                    .tagTop(story.hashtags!![index])
                    .tagMiddle(story.hashtags!![index + 1])
                    .tagBottom(story.hashtags!![index + 2])
                    .onTopHashTagClickListener { launchDishFeed(story.hashtags!![index].tagName) }
                    .onMiddleHashTagClickListener { launchDishFeed(story.hashtags!![index + 1].tagName) }
                    .onBottomHashTagClickListener { launchDishFeed(story.hashtags!![index + 2].tagName) }
            )
        }

        // Epoxy's padding order is left, top, right, bottom, item spacing. This carousel has no
        // left or top padding and 16dp on the right, at the bottom and between items. The white
        // background is reapplied on every bind.
        CarouselModel_()
            .id("PopularTagsCarousel")
            .onBind { _, view, _ ->
                view.setBackgroundColor(ContextCompat.getColor(activity, R.color.ic_white_color))
            }
            .models(carouselHashTagGroupList)
            .padding(Carousel.Padding(0, 0, size16dp, size16dp, size16dp))
            .hasFixedSize(true)
            .addTo(this)

        // The post button is added after the carousel and forwards clicks to FrontPageVM.
        DishPostButtonViewModel_()
            .withId("dishPostButtonView")
            .withOnBtnPostClickListener { frontPageVM.onPostDishClicked() }
            .addTo(this)
    }

    private fun applyHeroStory(story: Story) {
        // Captures the injected daemon in a local so the anonymous search click listener below
        // uses it directly.
        val analyticsDaemon = this.analyticsDaemon
        // Item 0 becomes the large hero card that also carries the search bar, and every later
        // item becomes a compact hero list row.
        story.items?.forEachIndexed { index: Int, item: Item ->
            if (index == 0) {
                //  Hero
                HeroItemViewModel_().apply {
                    this.ids(item.storyItemId)
                    this.item(item)
                    this.itemClick {
                        val link = item.link
                        if (link != null) {
                            // Clicks are logged and opened only when the item has a link; the
                            // logged position is 1-based, so item 0 reports "1".
                            sendClickEvent("Hero", story.type, (index + 1).toString(), item.title)
                            ICookUtils.openUrl(activity, link)
                        }
                    }
                    // Logs the search tap with source "homepage", then opens SearchEntryActivity.
                    // The tapped view is the shared element under the transition name
                    // "search_input_layout".
                    this.onSearchLayoutClick(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val bundle = Bundle()
                            bundle.putString("from", "homepage")
                            analyticsDaemon.logEvent("c2_search_recipe", bundle)
                            val i = Intent(activity, SearchEntryActivity::class.java)
                            val optionsCompat =
                                ActivityOptions.makeSceneTransitionAnimation(
                                    activity,
                                    view,
                                    "search_input_layout"
                                )
                            activity.startActivity(i, optionsCompat.toBundle())
                        }
                    })
                    this.addTo(this@RecipeWithFrontPageController)
                }
            } else {
                // List
                HeroListItemViewModel_().apply {
                    this.ids(item.storyItemId)
                    this.item(item)
                    this.itemClick {
                        val link = item.link
                        if (link != null) {
                            sendClickEvent("Hero", story.type, (index + 1).toString(), item.title)
                            ICookUtils.openUrl(activity, link)
                        }
                    }
                    this.addTo(this@RecipeWithFrontPageController)
                }
            }
        }
    }

    private fun applySelectionStory(story: Story, index: Int) {
        // SectionHeader
        StoryHeaderViewModel_().apply {
            // The id combines "header" with the story's index in stories2. title must be non-null,
            // or the !! throws.
            this.id("header", index)
            this.title(story.title!!)
            this.link(story.link)
            this.onMoreClick {
                // The "more" link is logged with position "more" and no content, and is opened
                // even when story.link is null.
                sendClickEvent(story.title, story.type, "more", null)
                ICookUtils.openUrl(activity, story.link)
            }
            this.addTo(this@RecipeWithFrontPageController)
        }

        // Selection item
        if (story.dataType == Story.DataType.CURATION.type) {
            // Only the CURATION, CAMPAIGN and PRODUCT data types add a carousel; any other data
            // type leaves the header alone. This lambda's index is the item's position and shadows
            // the story index parameter.
            val models = arrayListOf<EpoxyModel<*>>()
            story.items?.forEachIndexed { index: Int, item: Item ->
                models.add(
                    SelectionCurationViewModel_().setIds(item.storyItemId)
                        .setItem(item)
                        .setItemClick {
                            val link = item.link
                            if (link != null) {
                                sendClickEvent(
                                    story.title,
                                    story.type,
                                    (index + 1).toString(),
                                    item.title
                                )
                                ICookUtils.openUrl(activity, link)
                            }
                        }
                )
            }

            // The carousel id includes storyId, so several selection stories can coexist. Curation
            // and product carousels use 12dp item spacing.
            CarouselModel_()
                .id("Carousel${story.storyId}")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.ic_white_color
                        )
                    )
                }
                .models(models)
                .padding(Carousel.Padding(size16dp, 0, size16dp, size16dp, size12dp))
                .hasFixedSize(true)
                .addTo(this@RecipeWithFrontPageController)
        } else if (story.dataType == Story.DataType.CAMPAIGN.type) {
            // Campaign items are built like curation items but with the campaign card model.
            val models = arrayListOf<EpoxyModel<*>>()
            story.items?.forEachIndexed { idx: Int, item: Item ->
                models.add(
                    SelectionCampaignViewModel_().setIds(item.storyItemId)
                        .setItem(item)
                        .setItemClick {
                            val link = item.link
                            if (link != null) {
                                sendClickEvent(
                                    story.title,
                                    story.type,
                                    (idx + 1).toString(),
                                    item.title
                                )
                                ICookUtils.openUrl(activity, link)
                            }
                        }
                )
            }

            // Same layout as the other selection carousels except for the tighter 8dp item
            // spacing.
            CarouselModel_()
                .id("Carousel${story.storyId}")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.ic_white_color
                        )
                    )
                }
                .models(models)
                .padding(Carousel.Padding(size16dp, 0, size16dp, size16dp, size8dp))
                .hasFixedSize(true)
                .addTo(this@RecipeWithFrontPageController)
        } else if (story.dataType == Story.DataType.PRODUCT.type) {
            // Product items follow the same pattern with the product card model and 1-based click
            // positions.
            val models = arrayListOf<EpoxyModel<*>>()
            story.items?.forEachIndexed { idx: Int, item: Item ->
                models.add(
                    SelectionProductViewModel_().setIds(item.storyItemId)
                        .setItem(item)
                        .setItemClick {
                            val link = item.link
                            if (link != null) {
                                sendClickEvent(
                                    story.title,
                                    story.type,
                                    (idx + 1).toString(),
                                    item.title
                                )
                                ICookUtils.openUrl(activity, link)
                            }
                        }
                )
            }

            CarouselModel_()
                .id("Carousel${story.storyId}")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.ic_white_color
                        )
                    )
                }
                .models(models)
                .padding(Carousel.Padding(size16dp, 0, size16dp, size16dp, size12dp))
                .hasFixedSize(true)
                .addTo(this@RecipeWithFrontPageController)
        }
    }

    private fun applyListStory(story: Story, index: Int) {
        // SectionHeader
        StoryHeaderViewModel_().apply {
            // Shares the "header" plus story index id scheme with selection headers; the index
            // differs per story, so they do not collide.
            this.id("header", index)
            this.title(story.title!!)
            this.link(story.link)
            this.onMoreClick {
                sendClickEvent(story.title, story.type, "more", null)
                ICookUtils.openUrl(activity, story.link)
            }
        }.let {
            add(it)
        }

        // List
        story.items?.forEachIndexed { idx: Int, item: Item ->
            ListStoryItemViewModel_().apply {
                this.ids(item.storyItemId)
                this.item(item)
                // Only the last row hides its divider. With 4 items, the row at idx 3 hides it.
                // When items is null the loop does not run at all.
                this.hideDivider(idx == (story.items?.size ?: 0) - 1)
                this.itemClick {
                    val link = item.link
                    if (link != null) {
                        sendClickEvent(story.title, story.type, (idx + 1).toString(), item.title)
                        ICookUtils.openUrl(activity, link)
                    }
                }
            }.let {
                add(it)
            }
        }
    }

    /**
     * Pinned stories add a section only for the SITE_LINKS and VIP_ENTRY data types. The VIP entry
     * is shown only to users who are not VIP.
     */
    private fun applyPinnedStory(story: Story) {
        if (story.dataType == Story.DataType.SITE_LINKS.type) {
            applySiteLinksSection(story)
        } else if (story.dataType == Story.DataType.VIP_ENTRY.type) {
            if (!prefDaemon.isVip()) {
                applyVipEntrySection(story)
            }
        }
    }

    private fun applySiteLinksSection(story: Story) {
        // VIP users get a variant with an extra VIP shortcut logged at position "0". Blog, market,
        // TV and select keep positions 1 to 4 in both variants.
        if (prefDaemon.isVip()) {
            SiteLinksVipViewModel_().apply {
                setIds(story.storyId)
                setShouldShowHint(mVipNewsHintVisible)
                setVipClick {
                    // The VIP click is tracked by vipMgr in addition to the FPv2 click event.
                    vipMgr.trackVipClick()
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "0", activity.getString(R.string.text_home_site_links_vip))
                    ICookUtils.openUrl(activity, siteLinkVip)
                }
                setBlogClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "1", activity.getString(R.string.text_home_site_links_blog))
                    ICookUtils.openUrl(activity, siteLinkBlog)
                }
                setMarketClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "2", activity.getString(R.string.text_home_site_links_market))
                    ICookUtils.openUrl(activity, siteLinkMarket)
                }
                setTvClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "3", activity.getString(R.string.text_home_site_links_tv))
                    ICookUtils.openUrl(activity, siteLinkTv)
                }
                setSelectClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "4", activity.getString(R.string.text_home_site_links_select))
                    ICookUtils.openUrl(activity, siteLinkSelect)
                }
            }.let { add(it) }
        } else {
            // Same as the VIP variant minus the VIP shortcut and the news hint.
            SiteLinksNonVipViewModel_().apply {
                setIds(story.storyId)
                setBlogClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "1", activity.getString(R.string.text_home_site_links_blog))
                    ICookUtils.openUrl(activity, siteLinkBlog)
                }
                setMarketClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "2", activity.getString(R.string.text_home_site_links_market))
                    ICookUtils.openUrl(activity, siteLinkMarket)
                }
                setTvClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "3", activity.getString(R.string.text_home_site_links_tv))
                    ICookUtils.openUrl(activity, siteLinkTv)
                }
                setSelectClick {
                    sendClickEvent("\u56fa\u5b9a\u5165\u53e3", story.type, "4", activity.getString(R.string.text_home_site_links_select))
                    ICookUtils.openUrl(activity, siteLinkSelect)
                }
            }.let { add(it) }
        }
    }

    private fun applyVipEntrySection(story: Story) {
        VipEntryViewModel_().apply {
            setIds(story.storyId)
            setClick {
                // Logs the VIP entry source before opening the VIP landing screen.
                sendVipEntryClickEvent()
                activity.startActivity(Intent(activity, VIPLandingActivity::class.java))
            }
        }.let {
            add(it)
        }
    }

    private fun launchDishFeed(hashtag: String?) {
        // hashtag may be null, in which case the "target" extra carries null. The no-animation
        // flag suppresses the transition into the dish feed.
        val intent = Intent()
            .setClass(activity, DishFeedActivity::class.java)
            .putExtra("target", hashtag)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(intent)
    }

    fun destroyAd() {
        // Walks a copy of the adapter's current models and destroys the ad wrapper of each
        // RecipesHybridAdViewModel_ among them. Other model types are left untouched.
        adapter.copyOfModels.forEach {
            if (it is RecipesHybridAdViewModel_) {
                it.adWrap.destroy()

                Timber.d("destroyAd")
            }
        }
    }

    /**
     * Every front-page click goes through here as one "FPv2_click" event. Any of the four values
     * may be null and is stored as such in the bundle.
     */
    private fun sendClickEvent(module: String?, storyType: String?, position: String?, content: String?) {
        val bundle = Bundle()
        bundle.putString("FPv2_module", module)
        bundle.putString("FPv2_storytype", storyType)
        bundle.putString("FPv2_position_in_module", position)
        bundle.putString("FPv2_content_in_module", content)
        analyticsDaemon.logEvent("FPv2_click", bundle)
    }

    /**
     * Reports the homepage as the page and the front-page VIP entry as the entry name, taking both
     * values from VIPEntryConstants.
     */
    private fun sendVipEntryClickEvent() {
        val bundle = Bundle()
        bundle.putString("vip_entry_page", VIPEntryConstants.homepageSource)
        bundle.putString("vip_entry_name", VIPEntryConstants.frontpageVip)
        analyticsDaemon.logEvent("vip_entry_click", bundle)
    }

}
