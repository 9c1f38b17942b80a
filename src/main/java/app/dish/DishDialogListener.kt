package app.dish

import android.content.Intent
import com.dalnorix.icook.campaign.CampaignActivity
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.models.CampaignFlow
import io.reactivex.functions.Action

/**
 * The dish page's campaign dialog button: joining opens the campaign page for this dish and its
 * campaign.
 */
class DishDialogListener(val activity: DishActivity, val kind: Int) : Action {

    override fun run() {
        val flow = CampaignFlow().apply {
            this.dish = activity.dishVM.dish
            this.campaign = activity.dishVM.campaign
        }
        activity.startActivity(Intent(activity, CampaignActivity::class.java)
            .putExtra("campaignId", activity.dishVM.campaign!!.id)
            .putExtra("campaignFlow", flow))
    }
}
