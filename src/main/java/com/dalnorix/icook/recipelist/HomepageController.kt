/*
 * Builds the home feed's Epoxy models from homepageVM.items: an optional onboarding banner first,
 * then, for each story, a header and its content, then a loading row at the end. The content for a
 * story is recipe tiles, a carousel, a run of grid cards or a pinned search bar.
 * AsyncEpoxyController runs buildModels on each requestModelBuild, for example when numOfCol is
 * assigned. Model lambdas call the companion's static handlers, which take the controller as an
 * argument. Card and header taps go through onViewClicked, which logs a home_click_item event via
 * sendClickEvent and then opens the link or posts the VIP-landing response. Save taps pass the
 * item's recipe to recipeItemMgr. Span sizes read numOfCol each time the grid asks for them, and
 * destroyAd releases the ads held by ad models in the adapter.
 */
package com.dalnorix.icook.recipelist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.models.Story
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.onboarding.OnboardingActivity
import com.dalnorix.icook.onboarding.OnboardingMgr
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.recipelist.modelview.OnboardingBannerViewModel_
import com.dalnorix.icook.recipelist.modelview.SearchBarViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryHeaderViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardCarouselMediumViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardCarouselSmallViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import com.dalnorix.icook.utils.AspectRatioMatcher
import com.dalnorix.icook.utils.HorizontalScrollHelper
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.WoWoUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Constructor arguments: recipeSpanCount seeds numOfCol, and recipeItemMgr is given to every
 * recipe tile and also receives saves from cards. homepageVM supplies the stories and receives the
 * VIP-landing response. mainVM is used only to switch to the search tab. activity converts dp,
 * supplies colours, and is the context for starting screens and opening links.
 */
class HomepageController(
        val activity: Activity,
        recipeSpanCount: Int,
        val recipeItemMgr: RecipeItemMgr,
        val homepageVM: HomepageVM,
        val mainVM: MainVM
): AsyncEpoxyController(), KoinComponent {

    /**
     * Recycled view pool handed to each carousel when it binds, so carousels can share item views.
     * While it is null, each carousel keeps its own pool. It is read at bind time, so it only
     * affects carousels bound after it is set.
     */
    var carouselViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * When true, buildModels ends with a full-width loading row. Unlike numOfCol, assigning this
     * does not request a build, so the row appears or disappears only at the next
     * requestModelBuild.
     */
    var isLoadingMore = false
    /**
     * Column count read by every span-size function in the companion. The initializer writes the
     * backing field directly, so constructing the controller does not trigger a build; later
     * assignments go through the setter below.
     */
    var numOfCol: Int = recipeSpanCount
        set(value) {
            field = value
            // Rebuilding makes the grid ask every spanSizeOverride again, and those read numOfCol,
            // so cards and tiles take the new width.
            requestModelBuild()
        }

    /**
     * Reset to 0 at the start of every buildModels call.
     */
    private var bannerCount = 0

    /**
     * Koin's inject resolves each dependency lazily on first access; fPv2AdLoader is first touched
     * in init, so it is resolved during construction.
     */
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val fPv2AdLoader: FPv2AdLoader by inject()
    private val onboardingMgr: OnboardingMgr by inject()
    /**
     * Pixel sizes for carousel padding, converted once from dp in init through WoWoUtil.dpToPx and
     * reused on every build.
     */
    private val size22dp: Int
    private val size24dp: Int
    private val size10dp: Int

    init {
        // With duplicate filtering on, Epoxy drops a model whose id repeats one already added in
        // the same build instead of throwing; the id schemes below include the story index, and
        // usually the item index, to keep ids distinct.
        setFilterDuplicates(true)
        size22dp = WoWoUtil.dpToPx(22, activity)
        size24dp = WoWoUtil.dpToPx(24, activity)
        size10dp = WoWoUtil.dpToPx(10, activity)
        // Ad loading starts as soon as the controller exists, before any model build.
        fPv2AdLoader.loadAdsIfNeeded()
    }

    /**
     * Sends one home_click_item event whose bundle holds the six given strings under the keys
     * type, data_type, name, value, style and from; a null argument is stored as a null entry. The
     * cast requires the injected AnalyticsDaemon to be an AnalyticDaemonImp, otherwise it throws
     * ClassCastException.
     */
    private fun sendClickEvent(type: String?, dataType: String?, name: String?, value: String?, style: String?, from: String?) {
        val params = Bundle().apply {
            putString("type", type)
            putString("data_type", dataType)
            putString("name", name)
            putString("value", value)
            putString("style", style)
            putString("from", from)
        }
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(params, "home_click_item")
    }

    /**
     * Shared tap handler for story headers and story cards: it picks the target link, reports the
     * click, then navigates. position is the story's index in homepageVM.items and is sent as the
     * from parameter.
     */
    private fun onViewClicked(isHeader: Boolean, position: Int, story: Story, storyItem: StoryItem? = null) {
        // A header uses the story's link and a card uses its item's link; a non-header call
        // without an item gives null, which ends at the check below.
        val url = when {
            isHeader -> story.link
            storyItem != null -> storyItem.link
            else -> null
        }

        // A missing or empty link returns here before any analytics, so taps on link-less items
        // are neither tracked nor navigated.
        if (url.isNullOrEmpty()) {
            Timber.w("launchUrl: url is null or empty")
            return
        }

        // Header taps report the value more and card taps report the item's title, which may be
        // null; the other five fields are the same in both branches. For example, any card in
        // story 4 sends from as "4", whatever the card's own index.
        when (isHeader) {
            true -> {
                sendClickEvent(
                        type = story.type,
                        dataType = story.dataType,
                        name = story.title,
                        value = "more",
                        style = story.style,
                        from = position.toString()
                )
            }
            else -> {
                sendClickEvent(
                        type = story.type,
                        dataType = story.dataType,
                        name = story.title,
                        value = storyItem?.title,
                        style = story.style,
                        from = position.toString()
                )
            }
        }

        // One exact URL is handled inside the app by posting LaunchVIPLanding to
        // homepageVM.liveData for its observer. Every other non-empty link is opened through the
        // activity's openUrl extension from ICookUtils.
        when (url) {
            "https://recipes.example/vip" -> {
                // Setting value replaces any earlier response, so observers see LaunchVIPLanding
                // as the latest state.
                homepageVM.liveData.value = HomepageVM.HomepageResponse.LaunchVIPLanding
            }
            else -> ICookUtils.run { activity.openUrl(url) }
        }
    }

    /**
     * Adds one horizontal carousel for a story, with every item as a small card inside it. The
     * carousel has no span override, so Epoxy gives it the full grid width as a single row of the
     * outer list.
     */
    private fun setCarouselSmall(position: Int, story: Story) {
        val models = mutableListOf<StoryItemCardCarouselSmallViewModel_>()

        // A null item list would give an empty carousel, but buildModels reaches this method only
        // for stories with at least one item.
        story.items?.forEachIndexed { i, item ->
            val m = StoryItemCardCarouselSmallViewModel_().apply {
                // Child ids only need to be unique within this carousel, but they also carry the
                // story index; for example, SmallCarousel:3-Position:0 is the first card of story
                // 3.
                id("SmallCarousel:$position-Position:$i")
                storyItem(item)
                // The click lambda captures this story index and this item, not the card's adapter
                // position.
                onItemClick { view ->
                    onSmallCarouselItemClick(this@HomepageController, position, story, item, view)
                }
            }

            models.add(m)
        }

        CarouselModel_().apply {
            // The carousel id is the prefix plus the story index, for example SmallCarousel:3.
            // Because it is stable across builds, the diff updates the same carousel instead of
            // replacing it.
            id("SmallCarousel:$position")
            models(models)
            // Carousel.Padding takes left, top, right and bottom padding plus the spacing between
            // items, all in pixels: 22dp on both sides, nothing on top, 24dp below and 10dp
            // between cards.
            padding(Carousel.Padding(this@HomepageController.size22dp, 0, this@HomepageController.size22dp, this@HomepageController.size24dp, this@HomepageController.size10dp))
            // Fixed size tells the RecyclerView that changes to its items do not change its own
            // size, so it can skip re-measuring itself.
            hasFixedSize(true)
            // position here is the carousel's adapter position and shadows the story index only
            // inside this lambda. The bind hook sets the background, the scroll helper and the
            // shared pool.
            onBind { model, view, position -> onCarouselBound(this@HomepageController, model, view, position) }
        }.addTo(this)
    }

    /**
     * Same as setCarouselSmall but with medium cards, which also have a save button that passes
     * the item's recipe to recipeItemMgr.
     */
    private fun setCarouselMedium(position: Int, story: Story) {
        val models = mutableListOf<StoryItemCardCarouselMediumViewModel_>()

        story.items?.forEachIndexed { i, item ->
            val m = StoryItemCardCarouselMediumViewModel_().apply {
                // Medium children use their own MediumCarousel prefix, so their ids cannot collide
                // with small-carousel children or grid cards.
                id("MediumCarousel:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onMediumCarouselSaveClick(item, this@HomepageController, view)
                }
                onItemClick { view ->
                    onMediumCarouselItemClick(this@HomepageController, position, story, item, view)
                }
            }

            models.add(m)
        }

        CarouselModel_().apply {
            id("MediumCarousel:$position")
            models(models)
            padding(Carousel.Padding(this@HomepageController.size22dp, 0, this@HomepageController.size22dp, this@HomepageController.size24dp, this@HomepageController.size10dp))
            hasFixedSize(true)
            // Bound through onMediumCarouselBound, which forwards to the same setup that small
            // carousels get.
            onBind { model, view, position -> onMediumCarouselBound(this@HomepageController, model, view, position) }
        }.addTo(this)
    }

    /**
     * Adds each item of the story as its own model in the outer grid rather than inside a
     * carousel; a null item list adds nothing.
     */
    private fun setCardPrimary16x9(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStylePrimary16x9ViewModel_().apply {
                // Every card style uses this StoryItem id pattern. A story has only one style and
                // the story index differs between stories, so the ids stay distinct; for example,
                // story 2's second card is StoryItem:2-Position:1.
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onPrimary16x9SaveClick(item, this@HomepageController, view)
                }
                // The lambda's position is the adapter position and shadows the story index only
                // here. The width comes from numOfCol alone: numOfCol 1 gives 2 spans and numOfCol
                // 3 gives 3.
                spanSizeOverride { totalSpanCount, position, itemCount -> primary16x9SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                // This lambda has no position parameter, so position is the story index from the
                // enclosing function, and the tap is reported with it.
                onItemClick { view ->
                    onPrimary16x9ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Primary 3x2 cards, built the same way as the 16x9 ones but with their own model type, save
     * handler, span function and tap handler.
     */
    private fun setCardPrimary3x2(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStylePrimary3x2ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onPrimary3x2SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> primary3x2SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onPrimary3x2ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Primary 1x1 cards. This builder is also the fallback for a CARD story whose style matches no
     * known value.
     */
    private fun setCardPrimary1x1(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStylePrimary1x1ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onPrimary1x1SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> primary1x1SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onPrimary1x1ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Primary 8x10 cards: one grid model per item, sized by primary8x10SpanSize.
     */
    private fun setCardPrimary8x10(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStylePrimary8x10ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onPrimary8x10SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> primary8x10SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onPrimary8x10ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Secondary 16x9 cards, built like the primary ones: an id from the story and item index, save
     * and tap handlers, and a span from numOfCol.
     */
    private fun setCardSecondary16x9(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleSecondary16x9ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onSecondary16x9SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> secondary16x9SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onSecondary16x9ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Secondary 1x1 cards, one grid model per item, with the shared StoryItem id pattern.
     */
    private fun setCardSecondary1x1(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleSecondary1x1ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onSecondary1x1SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> secondary1x1SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onSecondary1x1ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Secondary 3x2 cards, one grid model per item, with the shared StoryItem id pattern.
     */
    private fun setCardSecondary3x2(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleSecondary3x2ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onSecondary3x2SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> secondary3x2SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onSecondary3x2ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Secondary 8x10 cards, one grid model per item, with the shared StoryItem id pattern.
     */
    private fun setCardSecondary8x10(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleSecondary8x10ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onSecondary8x10SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> secondary8x10SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onSecondary8x10ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Tertiary 16x9 cards, built like the primary and secondary ones, with their own model type
     * and handlers.
     */
    private fun setCardTertiary16x9(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleTertiary16x9ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onTertiary16x9SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> tertiary16x9SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onTertiary16x9ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Tertiary 1x1 cards, one grid model per item.
     */
    private fun setCardTertiary1x1(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleTertiary1x1ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onTertiary1x1SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> tertiary1x1SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onTertiary1x1ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Tertiary 3x2 cards, one grid model per item.
     */
    private fun setCardTertiary3x2(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleTertiary3x2ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onTertiary3x2SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> tertiary3x2SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onTertiary3x2ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * Tertiary 8x10 cards, one grid model per item.
     */
    private fun setCardTertiary8x10(position: Int, story: Story) {
        story.items?.forEachIndexed { i, item ->
            add(StoryItemCardStyleTertiary8x10ViewModel_().apply {
                id("StoryItem:$position-Position:$i")
                storyItem(item)
                onSaveClick { view ->
                    onTertiary8x10SaveClick(item, this@HomepageController, view)
                }
                spanSizeOverride { totalSpanCount, position, itemCount -> tertiary8x10SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                onItemClick { view ->
                    onTertiary8x10ItemClick(this@HomepageController, position, story, item, view)
                }
            })
        }
    }

    /**
     * As an AsyncEpoxyController, this runs off the main thread on each requestModelBuild. It adds
     * models in display order: onboarding banner, then each story's header and content, then the
     * loading row. onboardingMgr, homepageVM.items, numOfCol and isLoadingMore are read fresh on
     * every build.
     */
    override fun buildModels() {
        bannerCount = 0

        // Onboarding banner
        val progress = onboardingMgr.getBannerProgress()
        // A null progress means no banner. Otherwise the banner comes first in the list, and
        // tapping it starts OnboardingActivity.
        if (progress != null) {
            add(OnboardingBannerViewModel_().apply {
                setIdString()
                progress(progress)
                onClick { _ ->
                    activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                }
            })
        }

        // Homepage contents
        homepageVM.items.forEachIndexed { i, story ->
            if (story.type != Story.StoryType.PINNED.type && story.items.isNullOrEmpty()) {
                // Only pinned stories may have no items; any other story with a null or empty list
                // is skipped, header included. For example, a CARD story with items = [] adds
                // nothing, while a pinned search bar with no items still appears.
                return@forEachIndexed
            }

            val title = story.title
            // A header is added only when the story has a non-empty title, and tapping it opens
            // story.link through onViewClicked.
            if (!title.isNullOrEmpty()) {
                add(StoryHeaderViewModel_().apply {
                    // The id is the string header plus the story index, for example ("header", 4)
                    // for story 4, which keeps it apart from the content ids.
                    id("header", i.toLong())

                    title(story.title!!)

                    subtitle(story.subtitle)
                    link(story.link)

                    // The handler captures the story index i and the story itself.
                    headerClickListener { view ->
                        onStoryHeaderClick(this@HomepageController, i, story, view)
                    }
                })
            }

            // The story type string selects the content. A type that matches none of the three
            // branches adds nothing beyond its header.
            when (story.type) {
                Story.StoryType.RECIPE.type -> {
                    // Items without a recipe are skipped, but j stays the index in story.items, so
                    // ids can have gaps. For example, 7-2-0 is followed by 9-2-2 when item 1 of
                    // story 2 has no recipe.
                    story.items?.forEachIndexed { j, item ->
                        val recipe = item.recipe ?: return@forEachIndexed
                        val videoUrl = recipe.videoUrl

                        // A recipe with any non-empty video URL gets the video tile, whatever its
                        // cover ratio; only recipes without a video choose a tile by cover aspect
                        // ratio.
                        if (videoUrl.isNullOrEmpty()) {
                            // A parse result that matches none of the six listed ratios adds no
                            // tile for this recipe.
                            when (AspectRatioMatcher.parseCoverSize(recipe.cover?.coverSize)) {
                                AspectRatioMatcher.PredefinedRatio.RATIO_16_9 -> {
                                    add(StoryItemRecipe16x9ViewModel_().apply {
                                        // Recipe ids combine the recipe id, the story index and the item
                                        // index, for example "123-5-0" for recipe 123 in the first slot of story 5.
                                        id("${recipe.id}-$i-$j")
                                        recipe(recipe)
                                        // Each tile gets the controller's recipeItemMgr, the same
                                        // object that save taps on cards use.
                                        recipeItemMgr(this@HomepageController.recipeItemMgr)
                                        spanSizeOverride { totalSpanCount, position, itemCount -> recipe16x9SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                        // These event parameters use the same six keys as
                                        // sendClickEvent, with the item title as value and the
                                        // story index as from. They are handed to the tile rather
                                        // than sent here.
                                        eventParams(Bundle().apply {
                                            putString("type", story.type)
                                            putString("data_type", story.dataType)
                                            putString("name", story.title)
                                            putString("value", item.title)
                                            putString("style", story.style)
                                            putString("from", i.toString())
                                        })
                                    })
                                }
                                AspectRatioMatcher.PredefinedRatio.RATIO_1_1 -> {
                                    add(StoryItemRecipe1x1ViewModel_().apply {
                                        id("${recipe.id}-$i-$j")
                                        recipe(recipe)
                                        recipeItemMgr(this@HomepageController.recipeItemMgr)
                                        spanSizeOverride { totalSpanCount, position, itemCount -> recipe1x1SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                        eventParams(Bundle().apply {
                                            putString("type", story.type)
                                            putString("data_type", story.dataType)
                                            putString("name", story.title)
                                            putString("value", item.title)
                                            putString("style", story.style)
                                            putString("from", i.toString())
                                        })
                                    })
                                }
                                AspectRatioMatcher.PredefinedRatio.RATIO_3_2 -> {
                                    add(StoryItemRecipe3x2ViewModel_().apply {
                                        id("${recipe.id}-$i-$j")
                                        recipe(recipe)
                                        recipeItemMgr(this@HomepageController.recipeItemMgr)
                                        spanSizeOverride { totalSpanCount, position, itemCount -> recipe3x2SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                        eventParams(Bundle().apply {
                                            putString("type", story.type)
                                            putString("data_type", story.dataType)
                                            putString("name", story.title)
                                            putString("value", item.title)
                                            putString("style", story.style)
                                            putString("from", i.toString())
                                        })
                                    })
                                }
                                AspectRatioMatcher.PredefinedRatio.RATIO_4_3 -> {
                                    add(StoryItemRecipe4x3ViewModel_().apply {
                                        id("${recipe.id}-$i-$j")
                                        recipe(recipe)
                                        recipeItemMgr(this@HomepageController.recipeItemMgr)
                                        spanSizeOverride { totalSpanCount, position, itemCount -> recipe4x3SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                        eventParams(Bundle().apply {
                                            putString("type", story.type)
                                            putString("data_type", story.dataType)
                                            putString("name", story.title)
                                            putString("value", item.title)
                                            putString("style", story.style)
                                            putString("from", i.toString())
                                        })
                                    })
                                }
                                AspectRatioMatcher.PredefinedRatio.RATIO_5_4 -> {
                                    add(StoryItemRecipe5x4ViewModel_().apply {
                                        id("${recipe.id}-$i-$j")
                                        recipe(recipe)
                                        recipeItemMgr(this@HomepageController.recipeItemMgr)
                                        spanSizeOverride { totalSpanCount, position, itemCount -> recipe5x4SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                        eventParams(Bundle().apply {
                                            putString("type", story.type)
                                            putString("data_type", story.dataType)
                                            putString("name", story.title)
                                            putString("value", item.title)
                                            putString("style", story.style)
                                            putString("from", i.toString())
                                        })
                                    })
                                }
                                AspectRatioMatcher.PredefinedRatio.RATIO_4_5 -> {
                                    add(StoryItemRecipe4x5ViewModel_().apply {
                                        id("${recipe.id}-$i-$j")
                                        recipe(recipe)
                                        recipeItemMgr(this@HomepageController.recipeItemMgr)
                                        spanSizeOverride { totalSpanCount, position, itemCount -> recipe4x5SpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                        eventParams(Bundle().apply {
                                            putString("type", story.type)
                                            putString("data_type", story.dataType)
                                            putString("name", story.title)
                                            putString("value", item.title)
                                            putString("style", story.style)
                                            putString("from", i.toString())
                                        })
                                    })
                                }
                            }
                        } else {
                            // Video tiles use the same id scheme as cover-ratio tiles. Each recipe
                            // gets only one of the two per build, so their ids cannot clash.
                            add(StoryItemRecipeWithVideoViewModel_().apply {
                                id("${recipe.id}-$i-$j")
                                recipe(recipe)
                                recipeItemMgr(this@HomepageController.recipeItemMgr)
                                spanSizeOverride { totalSpanCount, position, itemCount -> videoRecipeSpanSize(this@HomepageController, totalSpanCount, position, itemCount) }
                                eventParams(Bundle().apply {
                                    putString("type", story.type)
                                    putString("data_type", story.dataType)
                                    putString("name", story.title)
                                    putString("value", item.title)
                                    putString("style", story.style)
                                    putString("from", i.toString())
                                })
                            })
                        }
                    }
                }
                // For card stories, the style string picks either a carousel or a builder that
                // adds one grid card per item.
                Story.StoryType.CARD.type -> {

                    // A null style adds no cards for this story.
                    story.style?.let { style ->
                        when (style) {
                            Story.Style.MEDIUM.style -> {
                                setCarouselMedium(i, story)
                            }
                            Story.Style.SMALL.style -> {
                                setCarouselSmall(i, story)
                            }
                            Story.Style.PRIMARY16x9.style -> {
                                setCardPrimary16x9(i, story)
                            }
                            Story.Style.PRIMARY3x2.style -> {
                                setCardPrimary3x2(i, story)
                            }
                            Story.Style.PRIMARY1x1.style -> {
                                setCardPrimary1x1(i, story)
                            }
                            Story.Style.PRIMARY8x10.style -> {
                                setCardPrimary8x10(i, story)
                            }
                            Story.Style.SECONDARY16x9.style -> {
                                setCardSecondary16x9(i, story)
                            }
                            Story.Style.SECONDARY3x2.style -> {
                                setCardSecondary3x2(i, story)
                            }
                            Story.Style.SECONDARY1x1.style -> {
                                setCardSecondary1x1(i, story)
                            }
                            Story.Style.SECONDARY8x10.style -> {
                                setCardSecondary8x10(i, story)
                            }
                            Story.Style.TERTIARY16x9.style -> {
                                setCardTertiary16x9(i, story)
                            }
                            Story.Style.TERTIARY3x2.style -> {
                                setCardTertiary3x2(i, story)
                            }
                            Story.Style.TERTIARY1x1.style -> {
                                setCardTertiary1x1(i, story)
                            }
                            Story.Style.TERTIARY8x10.style -> {
                                setCardTertiary8x10(i, story)
                            }
                            else -> {
                                // An unrecognized style is logged and shown as primary 1x1 cards,
                                // so stories with a new style still appear instead of vanishing.
                                Timber.w("Unknown style: $style")
                                setCardPrimary1x1(i, story)
                            }
                        }
                    }
                }
                Story.StoryType.PINNED.type -> {   // search bar that launches the search tab
                    // Pinned stories with any other dataType add nothing here.
                    if (story.dataType == Story.DataType.SEARCHBAR.type) {
                        add(SearchBarViewModel_().apply {
                            // The id joins searchBar and the story index, for example searchBar0
                            // when the search bar is the first story.
                            id("searchBar" + i)
                            clickListener { view ->
                                onSearchBarClick(this@HomepageController, i, story, view)
                            }
                        })
                    }
                }
            }
        }

        // Added last, so the loading row sits at the end of the list.
        if (isLoadingMore) {
            add(LoadingMoreViewModel_().apply {
                idLoadingMore()
                // Returns the full span count, so the loading row always fills a whole grid row.
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            })
        }

    }


    /**
     * Static handlers called from the model lambdas. Each takes the controller explicitly so it
     * can reach the controller's fields and private methods.
     */
    companion object {
        // Each story card's save button: saves its recipe, if it has one.
        @JvmStatic
        fun onMediumCarouselSaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onPrimary16x9SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onPrimary3x2SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onPrimary1x1SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onPrimary8x10SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onSecondary16x9SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onSecondary1x1SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onSecondary3x2SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onSecondary8x10SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onTertiary16x9SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onTertiary1x1SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onTertiary3x2SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        @JvmStatic
        fun onTertiary8x10SaveClick(item: StoryItem, controller: HomepageController, view: View) {
            item.recipe?.let { controller.recipeItemMgr.saveRecipe(it) }
        }

        // Each story card's tap.
        @JvmStatic
        fun onSmallCarouselItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            // Passing false marks a card rather than a header, so onViewClicked uses item.link and
            // reports the item title as value. position is the story's index in homepageVM.items,
            // not the card's index.
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onMediumCarouselItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onPrimary16x9ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onPrimary3x2ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onPrimary1x1ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onPrimary8x10ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onSecondary16x9ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onSecondary1x1ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onSecondary3x2ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onSecondary8x10ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onTertiary16x9ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onTertiary1x1ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onTertiary3x2ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        @JvmStatic
        fun onTertiary8x10ItemClick(controller: HomepageController, position: Int, story: Story, item: StoryItem, view: View) {
            controller.onViewClicked(false, position, story, item)
        }

        // The span of each card: at least 2, or the column count.
        @JvmStatic
        fun primary16x9SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun primary3x2SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun primary1x1SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun primary8x10SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun secondary16x9SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun secondary1x1SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun secondary3x2SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun secondary8x10SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun tertiary16x9SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun tertiary1x1SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun tertiary3x2SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun tertiary8x10SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun recipe16x9SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun recipe1x1SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun recipe3x2SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun recipe4x3SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun recipe5x4SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun recipe4x5SpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        @JvmStatic
        fun videoRecipeSpanSize(controller: HomepageController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            maxOf(2, controller.numOfCol)

        // A bound carousel: background, horizontal scroll helper and the shared view pool.
        @JvmStatic
        fun onCarouselBound(controller: HomepageController, model: CarouselModel_, view: Carousel, position: Int) {
                    // The background colour is set on every bind, not only the first time a view
                    // is bound.
                    view.setBackgroundColor(controller.activity.getColor(R.color.ic_light_white_color))
                    // The tag marks views that already carry a HorizontalScrollHelper, so a
                    // recycled carousel gets the touch listener only once; without this check,
                    // each rebind would add another listener.
                    if (view.getTag(R.id.tag_horizontal_scroll_helper) == null) {
                        val scrollHelper = HorizontalScrollHelper(controller.activity)
                        view.addOnItemTouchListener(scrollHelper)
                        view.setTag(R.id.tag_horizontal_scroll_helper, scrollHelper)
                    }
                    // The pool is set on each bind, so all carousels bound after carouselViewPool
                    // is assigned share it.
                    controller.carouselViewPool?.let { view.setRecycledViewPool(it) }
        }

        // A bound carousel, as the one above.
        @JvmStatic
        fun onMediumCarouselBound(controller: HomepageController, model: CarouselModel_, view: Carousel, position: Int) =
            onCarouselBound(controller, model, view, position)

        // A story header's tap.
        @JvmStatic
        fun onStoryHeaderClick(controller: HomepageController, position: Int, story: Story, view: View) {
            // A header tap passes isHeader true and no item, so the link is story.link and the
            // value is reported as more.
            controller.onViewClicked(
                    isHeader = true,
                    position = position,
                    story = story
            )
        }

        // The pinned search bar's tap: tracked, then the search tab.
        @JvmStatic
        fun onSearchBarClick(controller: HomepageController, position: Int, story: Story, view: View) {
            // Tracked with a null value and the story index as from; unlike onViewClicked, this
            // path needs no link.
            controller.sendClickEvent(story.type, story.dataType, story.title, null, story.style, position.toString())
            // Switches the main screen to the search tab through mainVM; no activity is started
            // and no URL is opened.
            controller.mainVM.selectTabById(R.id.tab_search)
        }
    }

    /**
     * Releases the ads held by hybrid ad models now in the adapter, skipping any whose adWrapV3 is
     * null. It neither removes models nor requests a build.
     */
    fun destroyAd() {
        // copyOfModels returns a snapshot, so the loop is not affected if a build replaces the
        // adapter's models in the meantime.
        val models = adapter.copyOfModels

        for (model in models) {
            if (model is RecipesHybridAdViewModel_) {
                model.adWrapV3?.release()
                // Logs once for each hybrid ad model found, whether or not it held an ad.
                Timber.d("destroyAd")
            }
        }
    }
}
