/*
 * Routes several campaign-screen events through one callback class, where the `kind` fixed at
 * construction picks the branch that `invoke` runs. Kinds 0 and 4 take loaded profile and campaign
 * results and store them on the fragment. Kind 4 also fills the header views. Kind 1 hands the
 * campaign flow on to the share screen or to applying it directly, kinds 2 and 3 open the profile
 * screen, and kind 5 reports errors. Any other kind checks the stored profile's contact fields and
 * shows a dialog whose buttons are new handlers of kind 1, 2 or 3. All branches share state only
 * through the fragment's `profile`, `campaign`, `campaignFlow` and `isCampaignApplied`.
 */
package app.campaign.listeners

import android.content.Intent
import android.text.Html
import app.ads.handlers.ClickDispatcher
import app.listeners2.ActionDispatcher
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.R
import com.dalnorix.icook.campaign.CampaignFragment
import com.dalnorix.icook.campaign.CampaignShareActivity
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.UserProfileActivity
import com.dalnorix.icook.network.CampaignResult
import com.dalnorix.icook.network.ProfileResult
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import timber.log.Timber

class CampaignResultHandler(val fragment: CampaignFragment, val kind: Int) : Function1<Any?, Unit> {

  override fun invoke(value: Any?) {
    // The raw value is aliased so each branch can cast it to the type it expects; a non-null value
    // of another type throws ClassCastException.
    val it = value
    when (kind) {
      0 -> {
        (it as ProfileResult?)?.let {
          fragment.profile = it.profile
        }
        return
      }
      1 -> {
        // If not apply yet, update profile
        fragment.run {
          // The profile is copied into the flow only while the campaign is not yet applied, so an
          // applied flow keeps the profile it was submitted with.
          if (!isCampaignApplied) {
            campaignFlow?.profile = profile
          }
        }
        // Only an `fbShare` of exactly true opens the share screen; false or null applies
        // directly, and a null `campaignFlow` throws here.
        if (fragment.campaignFlow!!.campaign?.fbShare == true) {
          val intentSocial = Intent(fragment.context, CampaignShareActivity::class.java)
          intentSocial.putExtra("campaignFlow", fragment.campaignFlow)
          fragment.activity?.startActivityForResult(intentSocial, 12)
        } else {
          // The apply stream is bound to the fragment's DESTROY event, and on completion
          // ActionDispatcher kind 6 finishes the host activity; a null `campaignUtils` skips the
          // call.
          fragment.campaignUtils?.applyCampaignFlow(
            RxLifecycle.bindUntilEvent(fragment.lifecycleSubject, FragmentEvent.DESTROY),
            fragment.campaignFlow!!,
            ActionDispatcher(fragment, 6)
          )
        }
        return
      }
      4 -> {
        (it as CampaignResult?)?.let {
          Timber.a.a("campaign = %s", it.campaign)
          with(fragment) {
            // The fragment's campaign is always replaced, but the flow's copy is updated only
            // before application.
            campaign = it.campaign
            if (!isCampaignApplied) {
              campaignFlow!!.campaign = campaign
            }
            FrescoUtils.loadImage(binding!!.campaignImage, campaign!!.coverUrl)
            // Both conditions must hold: a business campaign with a null brand name gets the
            // no-brand text.
            if (campaign!!.isBusiness == true && campaign!!.brandName != null) {
              binding!!.description.text = String.format(
                fragment.getString(R.string.campaign_rules),
                campaign!!.brandName
              )
            } else {
              binding!!.description.text = fragment.getString(R.string.campaign_rules_no_brand)
            }
            binding!!.subtitle.text = campaign!!.subtitle
            // The rules HTML is restyled before parsing, so "<li>A</li>" becomes "<li><font
            // color='#564E4A'>A</font></li><br><br>", and h3 content gets the same colour.
            binding!!.title.text = Html.fromHtml(
              campaign?.rules?.replace("<li>", "<li><font color='#564E4A'>")
                ?.replace("</li>", "</font></li><br><br>")
                ?.replace("<h3>", "<h3><font color='#564E4A'>")
                ?.replace("</h3>", "</font></h3>")
            )
            binding!!.title.setOnClickListener(ClickDispatcher(fragment, 5))
          }
        }
        return
      }
      2 -> {
        fragment.run {
          val intent = Intent(context, UserProfileActivity::class.java)
          intent.putExtra("campaignFlow", campaignFlow)
          requireActivity().startActivityForResult(intent, 12)
        }
        return
      }
      5 -> {
        (it as Throwable).also {
          // A null or non-Throwable value throws ClassCastException before anything is posted.
          Timber.a.d(it)
          // The error is posted with the fragment's activity name, which must be non-null, and the
          // current network availability.
          EventBus.campaignBus.post(
            ErrorWrap(
              fragment.activityName!!,
              it,
              ICookUtils.isNetworkAvailable(fragment.requireContext())
            )
          )
        }
        return
      }
      3 -> {
        fragment.run {
          val intent = Intent(context, UserProfileActivity::class.java)
          intent.putExtra("campaignFlow", campaignFlow)
          requireActivity().startActivityForResult(intent, 12)
        }
        return
      }
      else -> {
        fragment.run {
          when {
            // All five contact fields must be non-null. Then the dialog offers keep (kind 1,
            // continue applying) or modify (kind 2, profile screen).
            profile != null && profile?.name != null && profile?.shippingAddress != null &&
              profile?.verifiedMobilePhone != null && profile?.email != null -> {
              MaterialDialog(requireContext())
                .e(R.string.user_contact_modify_title, null)
                .b(R.string.user_contact_modify)
                .d(R.string.btn_keep, null, CampaignResultHandler(fragment, 1))
                .c(R.string.btn_modify, null, CampaignResultHandler(fragment, 2))
                .show()
            }
            else -> {
              // One missing field is enough for this dialog. Only its update button has a handler
              // (kind 3), and the other button just closes it.
              MaterialDialog(requireContext())
                .e(R.string.user_contact_no_title, null)
                .b(R.string.user_contact_no)
                .d(R.string.btn_update_contact_info, null, CampaignResultHandler(
                  fragment,
                  3
                ))
                .c(R.string.btn_understand)
                .show()
            }
          }
        }
        return
      }
    }
  }
}
