/*
 * Inserts ad models into an Epoxy controller's model list just before it is built, in one of two
 * layouts chosen by kind: 0 for a FeedFragment's feed, 1 for a SearchResultFragment's results. The
 * view model and ad loader are held by weak references and read again on each intercept call. If
 * either has been cleared, the list is left unchanged. Each ad model comes from an ad model pool
 * through getOrCreateModel, which is given a number and an ad unit name.
 */
package app.feed.callbacks

import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.feed.FeedFragment
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.isStoryItemRecipeModel
import com.dalnorix.icook.search.SearchResultFragment
import com.dalnorix.icook.search.result.RecipeSearchResultViewModel_
import com.dalnorix.icook.search.result.SearchResultVM
import com.trello.rxlifecycle3.components.support.RxFragment
import java.lang.ref.WeakReference

/**
 * 多态 lambda 合并：按 `kind` 分派到对应函数体。
 */
class AdInsertionInterceptor private constructor(
    val kind: Int,
    val viewModelRef: WeakReference<*>,
    val loaderRef: WeakReference<*>,
    val startIndex: Int,
    val period: Int,
    val fragment: RxFragment,
) : EpoxyController.Interceptor {
    /**
     * Search layout (kind 1). This constructor takes startIndex and period before the fragment,
     * while the feed constructor takes them after it.
     */
    constructor(
        viewModelRef: WeakReference<*>,
        loaderRef: WeakReference<*>,
        startIndex: Int,
        period: Int,
        fragment: SearchResultFragment,
    ) : this(1, viewModelRef, loaderRef, startIndex, period, fragment)

    constructor(
        viewModelRef: WeakReference<*>,
        loaderRef: WeakReference<*>,
        fragment: FeedFragment,
        startIndex: Int,
        period: Int,
    ) : this(0, viewModelRef, loaderRef, startIndex, period, fragment)

    /**
     * Walks the list once and inserts each ad in front of the item it belongs to. Both branches
     * divide by period, so it must be non-zero; the search branch divides on every counted item.
     */
    override fun intercept(models: MutableList<EpoxyModel<*>>) {
        when (kind) {
            0 -> {
                val f = fragment as FeedFragment
                val vm = viewModelRef.get() as FeedVM?
                val loader = loaderRef.get() as RecipesAdLoader?
                val pool = f.adModelPool
                // Feed ads are skipped entirely while the feed view model is loading or the user
                // is not logged in.
                if (vm == null || loader == null || pool == null || vm.isLoading || !vm.loggedIn) return
                var storyItemCount = 0
                var i = 0
                while (i < models.size) {
                    val model = models[i]
                    // Only story-item recipe models are counted, starting from 0, and the pool is
                    // asked with that count. Example: startIndex 2 and period 5 put ads before
                    // story items 2, 7 and 12.
                    if (model.isStoryItemRecipeModel()) {
                        val atStartIndex = storyItemCount == startIndex
                        val isPeriodUnit = storyItemCount > startIndex && (storyItemCount - startIndex) % period == 0
                        if (atStartIndex || isPeriodUnit) {
                            models.add(i, pool.getOrCreateModel(storyItemCount, "Ad_V2_RecipesInstreamDFPadunit")!!)
                            // After the insert at i, the current story item sits at i+1. This
                            // increment and the one below move past both the ad and that item.
                            i++ // This will avoid the inserted model to be investigated again in next check turn.
                        }
                        storyItemCount++
                    }
                    i++
                }
            }

            else -> {
                val f = fragment as SearchResultFragment
                val vm = viewModelRef.get() as SearchResultVM?
                val loader = loaderRef.get() as SearchAdLoader?
                if (vm == null || loader == null) return
                // Starts at -1 so that the first counted model becomes item 0.
                var storyItemCount = -1
                var i = 0
                while (i < models.size) {
                    // Search results and carousels count as items; any other model is stepped over
                    // without counting.
                    if (models[i] is RecipeSearchResultViewModel_ || models[i] is CarouselModel_) {
                        storyItemCount++
                    } else {
                        i++
                        continue
                    }
                    // 計算廣告出現的頻率，第一個廣告會在 startIndex 的位置
                    val atStartIndex = storyItemCount == startIndex
                    // 接下來每隔 period 個 item 就會出現一次廣告
                    val isPeriodUnit = (storyItemCount - startIndex) % period == 0
                    // Example: startIndex 0 and period 4 give a top ad before item 0 and instream
                    // ads before items 4 and 8. Unlike the feed branch, the pool key here is the
                    // list index i, and that index includes ads already inserted.
                    if (atStartIndex) {
                        models.add(i, vm.adModelPool.getOrCreateModel(i, "Ad_V2_SearchTopDFPadunit")!!)
                        i++ // This will avoid the inserted model to be investigated again in next check turn.
                    } else if (isPeriodUnit && storyItemCount > startIndex) {
                        // Instream ads come from the fragment's view model pool, whereas the top
                        // ad uses the weakly held vm's pool.
                        val pool = f.viewModel.adModelPool
                        f.searchAdLoader
                        models.add(i, pool.getOrCreateModel(i, "Ad_V2_SearchInstreamDFPadunit")!!)
                        i++ // This will avoid the inserted model to be investigated again in next check turn.
                    }
                    i++
                }
            }
        }
    }
}
