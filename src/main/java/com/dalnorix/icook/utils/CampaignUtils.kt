package com.dalnorix.icook.utils

import android.content.Context
import com.google.gson.GsonBuilder
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.models.CampaignEntry
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.network.ICookService
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CampaignUtils(private val context: Context) : KoinComponent {
    private val iCookService: ICookService by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()

    /**
     * action runs on the main thread only after the request succeeds; failures are ignored.
     */
    fun applyCampaignFlow(lifecycleTransformer: LifecycleTransformer<*>, campaignFlow: CampaignFlow, action: Action) {
        val gson = GsonBuilder().setPrettyPrinting().create()
        val items = mutableListOf<Int>()
        val campaign = campaignFlow.campaign

        // Only "dish" and "recipe" add an id. Other types or a null campaign send an empty item
        // list.
        if (campaign?.campaignType == "dish") {
            campaignFlow.dish?.let {
                items.add(it.id)
            }
        } else if (campaign?.campaignType == "recipe") {
            campaignFlow.recipe?.let {
                items.add(it.id)
            }
        }
        val entry = CampaignEntry(CampaignEntry.CampaignRequest(items, true, true))
        val jsonText = gson.toJson(entry)
        // Pretty printing only adds whitespace; the server still receives the same JSON values.
        val requestBody = jsonText.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // A null campaign passes a null id to applyCampaign.
        iCookService.applyCampaign(campaign?.id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerSingleObserver(Consumer<Any> {
                    // The second consumer is empty, so an error neither runs action nor reaches
                    // the caller.
                    action.run()
                }, { }))
    }

}
