/*
 * Adapts one stored target object to several RxJava functional interfaces and to
 * SwipeRefreshLayout's refresh listener, so one class can act as a consumer, action, predicate,
 * mapping function or refresh handler. Each interface method casts target to the type it expects
 * and forwards the call. accept uses kind to choose the cast, while run, apply and onRefresh
 * ignore kind. A target of the wrong type for the method called throws ClassCastException.
 */
package app.dish

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks8.MultiCaseCallback
import app.callbacks8.RxErrorCallback
import com.dalnorix.icook.campaign.CampaignActivity
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishFeedFragment
import com.dalnorix.icook.models.CampaignFlow
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// kind selects which kind of wrapped callback target holds
class DispatchingCallback(val target: Any, val kind: Int)
    : Consumer<Any>,
      Action,
      Predicate<Any>,
      Function<Any, Any>,
      SwipeRefreshLayout.OnRefreshListener
{
    // Kinds 0 and 2 go to DishEventHandler, 10 goes to MultiCaseCallback, and 12 and 13 go to
    // DishEditorResponseHandler. Kinds 14 to 17 and 19 to 23 go to DishEditorResultHandler. All
    // other kinds, including any not listed, go to RxErrorCallback.
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as DishEventHandler).invoke(value)
            1 -> (target as RxErrorCallback).invoke(value)
            2 -> (target as DishEventHandler).invoke(value)
            3 -> (target as RxErrorCallback).invoke(value)
            4 -> (target as RxErrorCallback).invoke(value)
            5 -> (target as RxErrorCallback).invoke(value)
            6 -> (target as RxErrorCallback).invoke(value)
            7 -> (target as RxErrorCallback).invoke(value)
            8 -> (target as RxErrorCallback).invoke(value)
            10 -> (target as MultiCaseCallback).invoke(value)
            12 -> (target as DishEditorResponseHandler).invoke(value)
            13 -> (target as DishEditorResponseHandler).invoke(value)
            14 -> (target as DishEditorResultHandler).invoke(value)
            15 -> (target as DishEditorResultHandler).invoke(value)
            16 -> (target as DishEditorResultHandler).invoke(value)
            17 -> (target as DishEditorResultHandler).invoke(value)
            18 -> (target as RxErrorCallback).invoke(value)
            19 -> (target as DishEditorResultHandler).invoke(value)
            20 -> (target as DishEditorResultHandler).invoke(value)
            21 -> (target as DishEditorResultHandler).invoke(value)
            22 -> (target as DishEditorResultHandler).invoke(value)
            23 -> (target as DishEditorResultHandler).invoke(value)
            25 -> (target as RxErrorCallback).invoke(value)
            26 -> (target as RxErrorCallback).invoke(value)
            27 -> (target as RxErrorCallback).invoke(value)
            28 -> (target as RxErrorCallback).invoke(value)
            else -> (target as RxErrorCallback).invoke(value)
        }
    }

    // opens the campaign page for the current dish
    override fun run() {
        // Target must be a DishActivity whose view model already holds a campaign, since
        // campaign!! throws on null.
        val activity = target as DishActivity
        with (activity) {
            // The flow carries the current dish and campaign to CampaignActivity, along with the
            // campaign id as a separate extra.
            val flow = CampaignFlow().apply {
                dish = dishVM.dish
                campaign = dishVM.campaign
            }
            startActivity(Intent(this, CampaignActivity::class.java)
                .putExtra("campaignId", dishVM.campaign!!.id)
                .putExtra("campaignFlow", flow))
        }
    }

    override fun apply(t: Any): Any {
        val callback = target as RxErrorCallback
        // The callback must return an Int; any other result throws on the cast.
        return callback.invoke(t) as Int
    }

    override fun test(t: Any): Boolean {
        val callback = target as RxErrorCallback
        // Every kind forwards to the same callback and expects a Boolean result.
        return when (kind) {
            4 -> {
                callback.invoke(t) as Boolean
            }
            7 -> {
                callback.invoke(t) as Boolean
            }
            else -> {
                callback.invoke(t) as Boolean
            }
        }
    }

    override fun onRefresh() {
        // Pulling to refresh resets the fragment's feed view model.
        with (target as DishFeedFragment) {
            dishFeedVm.reset()
        }
    }
}
