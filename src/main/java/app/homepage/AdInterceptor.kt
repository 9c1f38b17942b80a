/*
 * Splices ad models from a pool into an Epoxy model list before the controller builds it, with
 * [kind] picking one of three layouts. Kinds 0 and 1 count story recipe items and take the pool
 * from a homepage or category view model held weakly in [vmRef], with [owner] weakly holding the
 * recipe ad loader. Any other kind counts dish items, takes the pool from a dish feed fragment in
 * [owner] and the loader from [vmRef]. Each branch leaves the list untouched when a needed
 * reference or pool is null.
 */
package app.homepage

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ad.dish.DishesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.dish.DishFeedFragment
import com.dalnorix.icook.dish.modelview.DishFeedDishItemViewModel_
import com.dalnorix.icook.isStoryItemRecipeModel
import com.dalnorix.icook.recipelist.HomepageVM
import java.lang.ref.WeakReference

// Inserts ad models into an Epoxy model list; [kind] selects the screen the list belongs to.
class AdInterceptor(val vmRef: WeakReference<*>, val owner: Any, val offset: Int, val interval: Int, val kind: Int) : EpoxyController.Interceptor {
    override fun intercept(models: MutableList<EpoxyModel<*>>) {
        when (kind) {
            1 -> {
                val ref = owner as WeakReference<*>
                val vm = vmRef.get() as CategoryVM?
                val loader = ref.get() as RecipesAdLoader?
                if (vm != null) {
                    val pool = vm.adPool
                    if (loader != null && pool != null) {
                        var idx = 0
                        var i = 0
                        while (i < models.size) {
                            if (models[i].isStoryItemRecipeModel()) {
                                // [interval] must be non-zero, since the modulo runs for every
                                // story item at or past [offset]. With offset 2 and interval 4 the
                                // ad goes before story items 2, 6 and 10, counted from 0.
                                val requested = idx >= offset && (idx - offset) % interval == 0
                                if (idx == offset || requested) {
                                    models.add(i, pool.getOrCreateModel(idx, "Ad_V2_RecipesInstreamDFPadunit")!!)
                                    // Steps over the inserted ad so the story item it was placed
                                    // before is not visited and counted twice.
                                    i++
                                }
                                idx++
                            }
                            i++
                        }
                    }
                }
            }
            0 -> {
                val ref = owner as WeakReference<*>
                val vm = vmRef.get() as HomepageVM?
                val loader = ref.get() as RecipesAdLoader?
                if (vm != null) {
                    val pool = vm.adModelPool
                    if (loader != null && pool != null) {
                        var idx = 0
                        var i = 0
                        while (i < models.size) {
                            if (models[i].isStoryItemRecipeModel()) {
                                // Here the count is raised before the test, so it starts at 1 and
                                // the ad goes after the item: offset 2 and interval 4 place ads
                                // after story items 2, 6 and 10.
                                idx++
                                if (idx >= offset && (idx - offset) % interval == 0) {
                                    val model = pool.getOrCreateModel(idx, "Ad_V2_RecipesInstreamDFPadunit")!!
                                    i++
                                    models.add(i, model)
                                }
                            }
                            i++
                        }
                    }
                }
            }
            else -> {
                val c = owner as DishFeedFragment
                val loader = vmRef.get() as DishesAdLoader?
                val pool = c.adModelPool
                // The dish loader is only checked for null; ads are inserted only while it is
                // still reachable.
                if (loader != null && pool != null) {
                    var idx = 0
                    var i = 0
                    while (i < models.size) {
                        if (models[i] is DishFeedDishItemViewModel_) {
                            // idx > offset keeps positions before offset out; offset itself is
                            // taken by the first test. Example: offset 2, interval 4 puts ads
                            // before dishes 2, 6 and 10.
                            val requested = idx > offset && (idx - offset) % interval == 0
                            if (idx == offset || requested) {
                                models.add(i, pool.getOrCreateModel(idx, "Ad_V2_AllDishesDFPadunit")!!)
                                i++
                            }
                            idx++
                        }
                        i++
                    }
                }
            }
        }
    }
}
