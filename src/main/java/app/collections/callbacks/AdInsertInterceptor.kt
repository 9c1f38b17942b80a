/*
 * Inserts at most one ad model into an Epoxy model list before it is bound, counting only recipe
 * item models. Both the view model and the ad loader are held weakly, so if either has been
 * collected the list is left unchanged.
 */
package app.collections.callbacks

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.collections.modelview.CollectionRecipeItemViewModel_
import java.lang.ref.WeakReference

// Inserts the top ad model in front of the fifth recipe item while the view model and the ad loader are alive.
class AdInsertInterceptor(private val viewModelRef: WeakReference<CollectionRecipeVM>, private val loaderRef: WeakReference<CollectionAdLoader>): EpoxyController.Interceptor {
    override fun intercept(models: MutableList<EpoxyModel<*>>) {
        val viewModel = viewModelRef.get()
        val loader = loaderRef.get()
        if (viewModel != null && loader != null) {
            var recipeCount = 0
            var i = 0
            while (i < models.size) {
                if (models.get(i) is CollectionRecipeItemViewModel_) {
                    // With [header, r0, r1, r2, r3, r4], the check fires at r4 (i is 5), so the ad
                    // goes in at index 5 and r4 moves to 6. Four recipes or fewer add nothing.
                    if (recipeCount == 4) {
                        // If the pool returns null, the pass ends with no insert. Otherwise the
                        // return after the insert limits the list to one ad per build.
                        models.add(i, viewModel.adModelPool.getOrCreateModel(recipeCount, "Ad_V2_SaveTopAdUnit") ?: return)
                        return
                    }
                    recipeCount += 1
                }
                i += 1
            }
        }
    }
}
