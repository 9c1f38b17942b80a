package com.dalnorix.icook.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.GsonBuilder
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.campaign.CampaignShareActivity
import com.dalnorix.icook.comment.CampaignEvent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.CampaignEntry
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.network.ICookService
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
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
                .compose(lifecycleTransformer as LifecycleTransformer<Any>)
                .subscribe(ConsumerSingleObserver(Consumer<Any> {
                    // The second consumer is empty, so an error neither runs action nor reaches
                    // the caller.
                    action.run()
                }, { }))
    }

    /**
     * The rule line above a campaign's rules: a business campaign with a brand name names its
     * brand; any other campaign (or a null isBusiness) gets the plain line.
     */
    fun setRuleTitle(textView: TextView, campaign: Campaign) {
        textView.text = if (campaign.isBusiness == true && campaign.brandName != null) {
            String.format(context.getString(R.string.campaign_rules), campaign.brandName)
        } else {
            context.getString(R.string.campaign_rules_no_brand)
        }
    }

    /**
     * A signed-in user accepts campaign [campaignId] with what [campaignFlow] carries (the dish
     * or recipe entered). The flow takes the campaign as the server has it. A campaign with
     * Facebook sharing opens the share page first (request 12; its sign-up applies the flow and
     * answers 123, which closes the campaign page); any other campaign is applied now, and on
     * success CampaignEvent UPDATED goes out on the campaign bus and the campaign page closes.
     * [context] is the campaign page.
     */
    fun postToBus(campaignId: Int, campaignFlow: CampaignFlow?) {
        val activity = context as RxAppCompatActivity
        val flow = campaignFlow!!
        iCookService.getCampaign(campaignId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ result ->
                    flow.campaign = result.campaign
                    if (flow.campaign?.fbShare == true) {
                        activity.startActivityForResult(
                                Intent(activity, CampaignShareActivity::class.java).putExtra("campaignFlow", flow), 12
                        )
                    } else {
                        applyCampaignFlow(activity.bindUntilEvent<Any>(ActivityEvent.DESTROY), flow, Action {
                            EventBus.campaignBus.post(CampaignEvent(CampaignEvent.State.UPDATED))
                            activity.finish()
                        })
                    }
                }, { })
    }

    /**
     * A guest accepts campaign [campaignId]: the sign-in opens with the entry point
     * "campaign_<id>", and once a sign-in with that entry point ends (SignInUpUtils.entryPointRelay
     * emits it) the relay is cleared and CampaignEvent.LOGIN goes out on the campaign bus, so the
     * campaign page reloads with the signed-in profile. [context] is the campaign page.
     */
    fun postToLoginBus(campaignId: Int) {
        val activity = context as FragmentActivity
        val entryPoint = "campaign_$campaignId"
        SignInUpUtils.entryPointRelay
                .filter { it == entryPoint }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    SignInUpUtils.entryPointRelay.accept("")
                    EventBus.campaignBus.post(CampaignEvent.LOGIN)
                }
        SignInUpUtils.showLogin(activity, activity.supportFragmentManager, entryPoint)
    }

    /**
     * The share page's sign-up: applies [campaignFlow]; on success the share page answers 123
     * (the campaign pages before it close in turn), the upload notification (id 0) is cleared and
     * the share page closes. [context] is the share page.
     */
    fun signUp(campaignFlow: CampaignFlow?) {
        val activity = context as RxAppCompatActivity
        applyCampaignFlow(activity.bindUntilEvent<Any>(ActivityEvent.DESTROY), campaignFlow!!, Action {
            activity.setResult(123)
            val notificationManager = activity.applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(0)
            activity.finish()
        })
    }
}
