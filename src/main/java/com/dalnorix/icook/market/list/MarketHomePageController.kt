/*
 * Turns the market home data held by MarketHomePageVM into an Epoxy model list. It shows a
 * full-screen loading model until homeResult exists, then a fixed order of sections: hero sliders,
 * recently viewed, group buying, latest, bestsellers, recipe promotion, recently bought,
 * recommended products and recommended categories. Each section is driven by one nullable field of
 * homeResult and is skipped when that field is null. Most horizontal sections pair a title model
 * with a CarouselModel_ built from the list. Click handlers either set
 * marketHomePageVM.events.value to an OpenLink or OpenRecipePage event or call onCategoryClick, so
 * the controller itself never navigates and keeps no copy of the data between builds.
 */
package com.dalnorix.icook.market.list

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.fb_friend.FullContainerLoadingViewModel_
import com.dalnorix.icook.market.MarketEvent.OpenLink
import com.dalnorix.icook.market.MarketEvent.OpenRecipePage
import com.dalnorix.icook.market.view.MarketCategoryBannerViewModel_
import com.dalnorix.icook.market.view.MarketCategoryItemViewModel_
import com.dalnorix.icook.market.view.MarketCenterMoreViewModel_
import com.dalnorix.icook.market.view.MarketGroupbuyItemViewModel_
import com.dalnorix.icook.market.view.MarketHeroViewModel_
import com.dalnorix.icook.market.view.MarketHotItemViewModel_
import com.dalnorix.icook.market.view.MarketLatestItemViewModel_
import com.dalnorix.icook.market.view.MarketLeftMoreViewModel_
import com.dalnorix.icook.market.view.MarketPromotionRecipeViewModel_
import com.dalnorix.icook.market.view.MarketRecentBuyItemViewModel_
import com.dalnorix.icook.market.view.MarketRecentItemViewModel_
import com.dalnorix.icook.market.view.MarketRecipeProductViewModel_
import com.dalnorix.icook.market.view.MarketSectionTitleViewModel_
import com.dalnorix.icook.utils.WoWoUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no page data of its own; the only mutable state is carouselViewPool, and everything shown
 * is read from marketHomePageVM at build time.
 */
class MarketHomePageController(
    private val marketHomePageVM: MarketHomePageVM
) : EpoxyController(), KoinComponent {

    /**
     * Koin resolves this lazily, but the padding initializers below read it during construction.
     * Koin must therefore already provide a Context when this controller is created, and this
     * declaration must stay above them, or the delegate would still be unset when they run.
     */
    private val appContext: Context by inject()

    /**
     * An optional pool that every carousel's onBind hands to its view so item views can be
     * recycled across carousels. It must be assigned before carousels bind; while it is null, each
     * carousel keeps its own pool.
     */
    var carouselViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * These pixel sizes are computed once from appContext at construction and reused by every
     * Carousel.Padding, whose arguments are left, top, right, bottom and the spacing between
     * items.
     */
    private val padding10dp = WoWoUtil.dpToPx(10, appContext)
    private val padding12dp = WoWoUtil.dpToPx(12, appContext)
    private val padding16dp = WoWoUtil.dpToPx(16, appContext)
    private val padding20dp = WoWoUtil.dpToPx(20, appContext)
    private val padding40dp = WoWoUtil.dpToPx(40, appContext)

    /**
     * run makes appContext the receiver, so bare getColor calls resolve on the Context; that is
     * also why each addTo must name this@MarketHomePageController explicitly.
     */
    override fun buildModels(): Unit = appContext.run {

        val homeResult = marketHomePageVM.homeResult

        if (homeResult == null) {
            // While homeResult is null, only this loading model is emitted, and return@run leaves
            // the lambda so no section is built.
            FullContainerLoadingViewModel_().withLoading().addTo(this@MarketHomePageController)
            return@run
        }

        // Sliders are the only section that also checks for emptiness; an empty list adds no hero
        // model.
        homeResult.sliders?.also {
            if (it.isNotEmpty()) {
                MarketHeroViewModel_()
                    .withHero()
                    .sliders(it)
                    .addTo(this@MarketHomePageController)
            }
        }

        // From here on, each section re-reads homeResult with !!, relying on the null check above.
        // A non-null but empty list still adds its title and an empty carousel, since only null
        // skips a section.
        marketHomePageVM.homeResult!!.recentlyBrowsedProducts?.let {
            MarketSectionTitleViewModel_()
                .id("recentTitle")
                .titleResId(R.string.recnent_viewd)
                .subTitle(null)
                .backgroundColorResId(R.color.ic_white_color)
                .addTo(this@MarketHomePageController)

            // Child ids are positional ("recent0", "recent1", ...), so Epoxy matches items by
            // index rather than by product. With 1.25 views per screen, one full card and a
            // quarter of the next fit across the width.
            CarouselModel_()
                .id("recentCarousel")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_white_color))
                    // onBind runs on every bind, so the background color and shared pool are
                    // reapplied to whichever Carousel view is recycled into this position.
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .numViewsToShowOnScreen(1.25F)
                .padding(
                    Carousel.Padding(
                        padding20dp, padding10dp, padding20dp, padding40dp, padding20dp
                    )
                )
                .models(
                    it.mapIndexed { index, product ->
                        MarketRecentItemViewModel_()
                            .id("recent$index")
                            .product(product)
                            .onClick { _ ->
                                marketHomePageVM.events.value = OpenLink(product.link)
                            }
                    }
                )
                .addTo(this@MarketHomePageController)
        }

        // Group buying adds a third model after the title and carousel: a centered more button.
        marketHomePageVM.homeResult!!.crowdfundingProducts?.let {
            MarketSectionTitleViewModel_()
                .id("groupbuyTitle")
                .titleResId(R.string.groupbuying_title)
                .subTitle(R.string.groupbuying_sub_title)
                .backgroundColorResId(R.color.ic_heavy_white_color)
                .addTo(this@MarketHomePageController)

            // The bottom padding here is a literal 4 pixels rather than one of the dp-derived
            // values used for the other sides.
            CarouselModel_()
                .id("groupbuyCarousel")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_heavy_white_color))
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .numViewsToShowOnScreen(1.25F)
                .padding(
                    Carousel.Padding(
                        padding12dp,
                        padding12dp,
                        padding12dp,
                        4,
                        padding16dp
                    )
                )
                .models(
                    it.mapIndexed { index, product ->
                        MarketGroupbuyItemViewModel_()
                            .id("groupbuy$index")
                            .product(product)
                            .onClick { _ ->
                                marketHomePageVM.events.value = OpenLink(product.link)
                            }
                    }
                )
                .addTo(this@MarketHomePageController)


            // The more button opens a fixed category link rather than anything from homeResult,
            // and it takes the section's heavy white background.
            MarketCenterMoreViewModel_()
                .id("moreGroupbuy")
                .backgroundColorResId(R.color.ic_heavy_white_color)
                .onBtnClick { _ ->
                    marketHomePageVM.events.value = 
                        OpenLink("https://market.shop.example/categories/239")
                    
                }
                .addTo(this@MarketHomePageController)

        }

        // Section backgrounds alternate. Recently viewed, latest, recipe promotion and recommended
        // use ic_white_color, while group buying, bestsellers and recently bought use
        // ic_heavy_white_color.
        marketHomePageVM.homeResult!!.latestProducts?.let {
            MarketSectionTitleViewModel_()
                .id("latestTitle")
                .titleResId(R.string.newst_product)
                .subTitle(null)
                .backgroundColorResId(R.color.ic_white_color)
                .addTo(this@MarketHomePageController)

            // At 1.15 views per screen, each latest card is wider than in the 1.25 carousels
            // above.
            CarouselModel_()
                .id("latestCarousel")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_white_color))
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .numViewsToShowOnScreen(1.15F)
                .padding(
                    Carousel.Padding(
                        padding16dp,
                        padding12dp,
                        padding12dp,
                        padding40dp,
                        padding16dp
                    )
                )
                .models(
                    it.mapIndexed { index, product ->
                        MarketLatestItemViewModel_()
                            .id("latest$index")
                            .product(product)
                            .onClick { _ ->
                                marketHomePageVM.events.value = OpenLink(product.link)
                            }
                    }
                )
                .addTo(this@MarketHomePageController)
        }

        // Bestsellers show 2.2 items per screen and number each item with a badge from its
        // position, so index 0 gets "1" and index 4 gets "5".
        marketHomePageVM.homeResult!!.bestsellers?.let {
            MarketSectionTitleViewModel_()
                .id("hotTitle")
                .titleResId(R.string.hot_order)
                .subTitle(null)
                .backgroundColorResId(R.color.ic_heavy_white_color)
                .addTo(this@MarketHomePageController)

            // itemBackground receives a resolved color int from getColor on the Context receiver,
            // unlike the title models, which take a color resource id.
            CarouselModel_()
                .id("hotCarousel")
                .numViewsToShowOnScreen(2.2F)
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_heavy_white_color))
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .padding(
                    Carousel.Padding(
                        padding16dp,
                        padding16dp,
                        padding16dp,
                        0,
                        padding16dp
                    )
                )
                .models(
                    it.mapIndexed { index, product ->
                        MarketHotItemViewModel_()
                            .product(product)
                            .itemBackground(
                                getColor(R.color.ic_heavy_white_color)
                            )
                            .badge((index + 1).toString())
                            .id("latest$index")
                            .onClick { _ ->
                                marketHomePageVM.events.value = OpenLink(product.link)
                            }
                    }
                )
                .addTo(this@MarketHomePageController)

            // The same fixed-link more button pattern as group buying, keyed "moreHot".
            MarketCenterMoreViewModel_()
                .id("moreHot")
                .backgroundColorResId(R.color.ic_heavy_white_color)
                .onBtnClick { _ ->
                    marketHomePageVM.events.value = 
                        OpenLink("https://market.shop.example/categories/33")
                    
                }
                .addTo(this@MarketHomePageController)
        }

        // This field is a single object, not a list. Its title and its product's subTitle fill the
        // section title directly instead of string resources.
        marketHomePageVM.homeResult!!.recipesProduct?.let { recipesProduct ->

            MarketSectionTitleViewModel_()
                .id("recipesProductTitle")
                .title(recipesProduct.title)
                .subTitle(recipesProduct.product.subTitle)
                .backgroundColorResId(R.color.ic_white_color)
                .addTo(this@MarketHomePageController)

            // The featured product card sits between the title and the recipe carousel and opens
            // the product's own link.
            MarketRecipeProductViewModel_()
                .recipeProduct()
                .product(recipesProduct.product)
                .onClick { _ ->
                    marketHomePageVM.events.value = OpenLink(recipesProduct.product.link)
                }
                .addTo(this@MarketHomePageController)

            // Its children are recipes rather than products. promo gets the 1-based position, and
            // cookingTime appends the suffix 分 to recipe.time, so a time of 25 shows "25分". A
            // recipe click sends OpenRecipePage with the whole recipe instead of a link.
            CarouselModel_()
                .id("recipesProductCarousel")
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_white_color))
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .numViewsToShowOnScreen(2.6F)
                .padding(
                    Carousel.Padding(
                        padding16dp,
                        padding12dp,
                        padding12dp,
                        0,
                        padding12dp
                    )
                )
                .models(
                    recipesProduct.recipes.mapIndexed { index, recipe ->
                        MarketPromotionRecipeViewModel_()
                            .id("recipes$index")
                            .cover(recipe.coverUrl)
                            .title(recipe.name)
                            .promo(index + 1)
                            .cookingTime("${recipe.time}分")
                            .onClick { _ ->
                                marketHomePageVM.events.value = OpenRecipePage(recipe)
                            }
                    }
                )
                .addTo(this@MarketHomePageController)

            // The third more button, using this section's white background.
            MarketCenterMoreViewModel_()
                .id("MoreRecipe")
                .backgroundColorResId(R.color.ic_white_color)
                .onBtnClick { _ ->
                    marketHomePageVM.events.value = 
                        OpenLink("https://market.shop.example/categories/33")
                    
                }
                .addTo(this@MarketHomePageController)
        }

        // Recently bought entries are SKUs whose link may be null. onItemClick posts OpenLink only
        // when sku.link is set, so a SKU without a link is shown but clicking it does nothing.
        marketHomePageVM.homeResult!!.recentlyBoughtSkus?.let {
            MarketSectionTitleViewModel_()
                .id(".recentlyBoughtTitle")
                .titleResId(R.string.someone_buy)
                .subTitle(null)
                .backgroundColorResId(R.color.ic_heavy_white_color)
                .addTo(this@MarketHomePageController)

            CarouselModel_()
                .id("recentlyBoughtCarousel")
                .padding(
                    Carousel.Padding(
                        padding16dp,
                        padding12dp,
                        padding12dp,
                        padding40dp,
                        padding12dp
                    )
                )
                .numViewsToShowOnScreen(1.2F)
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_heavy_white_color))
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .models(
                    it.mapIndexed { index, sku ->
                        MarketRecentBuyItemViewModel_()
                            .id("sku$index")
                            .sku(sku)
                            .onItemClick { _ ->
                                sku.link?.also { url ->
                                    marketHomePageVM.events.value = OpenLink(url)
                                }
                            }
                    }
                )
                .addTo(this@MarketHomePageController)
        }

        // Declared outside both blocks so the categories section can change it after checking the
        // recommended products; it stays white when that list is null or empty.
        var cardBackground = R.color.ic_white_color

        // Recommended products reuse MarketHotItemViewModel_ without a badge, with white item
        // backgrounds and ids prefixed "product".
        marketHomePageVM.homeResult!!.recommendedProducts?.let {
            MarketSectionTitleViewModel_()
                .id("recommendedTitle")
                .titleResId(R.string.you_will_like)
                .subTitle(null)
                .backgroundColorResId(R.color.ic_white_color)
                .addTo(this@MarketHomePageController)

            CarouselModel_()
                .id("recommendedCarousel")
                .numViewsToShowOnScreen(2.2F)
                .onBind { _, view, _ ->
                    view.setBackgroundColor(view.context.getColor(R.color.ic_white_color))
                    carouselViewPool?.let { vp ->
                        view.setRecycledViewPool(vp)
                    }
                }
                .padding(
                    Carousel.Padding(
                        padding16dp,
                        padding16dp,
                        padding16dp,
                        padding40dp,
                        padding16dp
                    )
                )
                .models(
                    it.mapIndexed { index: Int, product ->
                        MarketHotItemViewModel_()
                            .product(product)
                            .itemBackground(getColor(R.color.ic_white_color))
                            .id("product$index")
                            .onClick { _ ->
                                marketHomePageVM.events.value = OpenLink(product.link)
                            }
                    }
                )
                .addTo(this@MarketHomePageController)
        }

        // Categories are not placed in a carousel. Each category adds a banner, one row per
        // product and a more button straight to the controller, so a category with three products
        // yields five models.
        marketHomePageVM.homeResult!!.recommendedCategories?.let {

            // Use the darker background when a recommended products section precedes the categories
            if (marketHomePageVM.homeResult!!.recommendedProducts?.isNotEmpty() == true) {
                // For example, with three recommended products, the title, banners, product rows
                // and more buttons all switch to ic_heavy_white_color; a null or empty list leaves
                // them white.
                cardBackground = R.color.ic_heavy_white_color
            }

            MarketSectionTitleViewModel_()
                .id("recommendedCategory")
                .titleResId(R.string.recommend_category)
                .subTitle(null)
                .backgroundColorResId(cardBackground)
                .addTo(this@MarketHomePageController)

            // The banner and the left more button both call onCategoryClick with the same
            // category, while product rows post OpenLink with the product's link.
            it.forEachIndexed { index, category ->

                MarketCategoryBannerViewModel_()
                    .id("categoryBanner$index")
                    .cover(category.cover)
                    .title(category.name)
                    .subTitle(category.description)
                    .itemBackground(getColor(cardBackground))
                    .onClick { _ ->
                        marketHomePageVM.onCategoryClick(category)
                    }
                    .addTo(this@MarketHomePageController)

                // These ids combine the category position with product.id, so the same product
                // listed under two categories still gets a distinct id in this controller.
                category.products.forEach { product ->

                    MarketCategoryItemViewModel_()
                        .id("categoryProduct$index-${product.id}")
                        .product(product)
                        .itemBackground(getColor(cardBackground))
                        .onItemClick { _ ->
                            marketHomePageVM.events.value = OpenLink(product.link)
                        }
                        .addTo(this@MarketHomePageController)

                }

                // Keyed by category position, so each category's more button gets its own id.
                MarketLeftMoreViewModel_()
                    .id("leftMore$index")
                    .itemBackground(getColor(cardBackground))
                    .onButtonClick { _ ->
                        marketHomePageVM.onCategoryClick(category)
                    }.addTo(this@MarketHomePageController)
            }
        }


    }
}
