/*
 * Inserts a recipe ad model from the grid view model's pool before the model at [offset] and
 * before every [interval]th model after it.
 */
package app.homepage

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.recipelist.RecipeGridVM
import java.lang.ref.WeakReference

// Inserts recipe ad models at [offset] and at every [interval] positions after it.
class RecipeGridAdInterceptor(val vmRef: WeakReference<*>, val offset: Int, val interval: Int) : EpoxyController.Interceptor {
    override fun intercept(models: MutableList<EpoxyModel<*>>) {
        val vm = vmRef.get() as RecipeGridVM?
        if (vm != null) {
            val pool = vm.adModelPool
            if (pool != null) {
                var idx = 0
                var i = 0
                while (i < models.size) {
                    // Every original model counts: offset 2 and interval 4 put ads before original
                    // models 2, 6 and 10, counted from 0.
                    val requested = idx >= offset && (idx - offset) % interval == 0
                    if (idx == offset || requested) {
                        val item: RecipesAdLoader = vm.adLoader
                        models.add(i, pool.getOrCreateModel(idx, "Ad_V2_RecipesInstreamDFPadunit")!!)
                        // Skips the inserted ad so the same model is not visited again.
                        i++
                    }
                    idx++
                    i++
                }
            }
        }
    }
}
