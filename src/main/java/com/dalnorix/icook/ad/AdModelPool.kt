package com.dalnorix.icook.ad

import android.util.SparseArray

import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.Clearable
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_

/**
 * [AdModelPool] caches the ad [EpoxyModel]s by position and releases
 * their ad resources when cleared.
 */
class AdModelPool(private val provider: AdModelProvider) : Clearable {
    interface AdModelProvider {
        fun createModel(position: Int, configKey: String): EpoxyModel<*>?
    }

    private val models = SparseArray<EpoxyModel<*>>()

    /**
     * At most one model per position; configKey only matters on the first call. A null result is
     * stored but reads as missing, so the provider is asked again next time.
     */
    fun getOrCreateModel(position: Int, configKey: String): EpoxyModel<*>? {
        val model = models[position]
        if (model == null) {
            val newModel = provider.createModel(position, configKey)
            models.put(position, newModel)
            return newModel
        }
        return model
    }

    /**
     * Puts model in the slot at position in place of the one there. A model already added to a
     * list can't take a new id, so a slot is re-keyed with a new model.
     */
    fun replaceModel(position: Int, model: EpoxyModel<*>) {
        models.put(position, model)
    }

    /**
     * Only the two known ad model types have their ad wrappers released; any other models are
     * simply dropped.
     */
    override fun clear() {
        val size = models.size()
        for (i in 0 until size) {
            val model = models.valueAt(i)
            when (model) {
                is RecipesHybridAdViewModel_ -> {
                    model.adWrapV3?.release()
                }
                is SearchAdViewModelModel_ -> {
                    model.adWrapV3?.release()
                }
            }
        }
        models.clear()
    }
}
