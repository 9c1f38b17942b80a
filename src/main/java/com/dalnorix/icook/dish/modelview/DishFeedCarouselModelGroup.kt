/*
 * Builds one full-width Epoxy group holding a horizontal grid carousel of hashtag items. The tag
 * list is cut into runs of three, and each run becomes one carousel item. Each click is sent to
 * the view model's onHashTagClick with the tag at the clicked row's offset.
 */
package com.dalnorix.icook.dish.modelview

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.DishFeedVM
import com.dalnorix.icook.models.PopularHashTag

class DishFeedCarouselModelGroup(popularHashTags: List<PopularHashTag>, dishFeedVM: DishFeedVM)
    : EpoxyModelGroup(R.layout.model_dish_feed_carousel_model_group, createCarouselModels(popularHashTags, dishFeedVM)) {

    init {
        // Uses a fixed id, so the id is the same for every instance of this group.
        id("DishFeedCarouselModelGroup")
    }

    companion object {
        /**
         * Returns a single-model list: the carousel, whose children are the three-tag items.
         */
        private fun createCarouselModels(popularHashTags: List<PopularHashTag>, dishFeedVM: DishFeedVM): List<EpoxyModel<*>> {
            val list = mutableListOf<EpoxyModel<*>>(
                    DishFeedGridCarouselModel_().id("DishFeedGridCarousel").models(
                            (0 until popularHashTags.size / 3)
                                    .map {
                                        // Because size / 3 drops the remainder, trailing tags are
                                        // never shown. For example, 8 tags make 2 items that use
                                        // indices 0 to 5, so tags 6 and 7 are left out. Each
                                        // item's number is one-based, so the item at i = 3 shows
                                        // 4, 5 and 6.
                                        val i = it * 3
                                        DishFeedCarouselItemViewModel_()
                                                .id("CarsoulItem$i")
                                                .startIndex(i + 1)
                                                .tagTop(popularHashTags[i])
                                                .tagMiddle(popularHashTags[i + 1])
                                                .tagBottom(popularHashTags[i + 2])
                                                .onTopHashTagClickListener { _ ->
                                                    onTopTagClick(dishFeedVM, popularHashTags, i)
                                                }
                                                .onMiddleHashTagClickListener { _ ->
                                                    onMiddleTagClick(dishFeedVM, popularHashTags, i)
                                                }
                                                .onBottomHashTagClickListener { _ ->
                                                    onBottomTagClick(dishFeedVM, popularHashTags, i)
                                                }
                                    }
                    )
            )

            return list
        }

        /**
         * Each handler gets the item's base index and adds 0, 1 or 2 for its row, matching how
         * that item's tags were assigned.
         */
        private fun onTopTagClick(dishFeedVM: DishFeedVM, popularHashTags: List<PopularHashTag>, i: Int) {
            dishFeedVM.onHashTagClick(popularHashTags[i])
        }

        private fun onMiddleTagClick(dishFeedVM: DishFeedVM, popularHashTags: List<PopularHashTag>, i: Int) {
            dishFeedVM.onHashTagClick(popularHashTags[i + 1])
        }

        private fun onBottomTagClick(dishFeedVM: DishFeedVM, popularHashTags: List<PopularHashTag>, i: Int) {
            dishFeedVM.onHashTagClick(popularHashTags[i + 2])
        }
    }

    /**
     * Takes every span, so the group fills a full row in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
