/*
 * Builds the Epoxy list for the VIP subscription settings screen from the subscription stored in
 * AccountPreferences. The list is laid out as an optional promo banner, then a membership section,
 * an information section and a management section. buildModels stores the subscription in the
 * subscription field first, and the three apply methods depend on that order because each unwraps
 * the field with !!. Click listeners log analytics events and forward actions to the SubscribeVM
 * passed in, which also decides whether the grace period view appears. The subscription channel
 * string drives most branches, and "invitation" hides the plan, the expiry date and the management
 * link.
 */
package com.dalnorix.icook.vip

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.modelview.GracePeriodViewModel_
import com.dalnorix.icook.vip.modelview.ManageSubscriptionMessageViewModel_
import com.dalnorix.icook.vip.modelview.SubscriptionSimpleActionViewModel_
import com.dalnorix.icook.vip.modelview.VipItemHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipItemV2WithMetaViewModel_
import com.dalnorix.icook.vip.modelview.VipItemWithMetaViewModel_
import com.dalnorix.icook.vip.modelview.VipPromoBannerViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionController(private val subscribeVM: SubscribeVM) : EpoxyController(), KoinComponent {

    /**
     * These are resolved lazily from Koin on first use, so each must be registered in the Koin
     * graph before a model build runs.
     */
    private val context: Context by inject()
    private val accountPreferences: AccountPreferences by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()

    /**
     * This field is written at the start of buildModels and read by the three apply methods during
     * the same build.
     */
    private var subscription: SubscriptionResult? = null

    /**
     * Duplicate filtering makes Epoxy drop models with repeated ids, and requestModelBuild
     * schedules the first buildModels call.
     */
    init {
        setFilterDuplicates(true)
        requestModelBuild()
    }

    private fun applyMembershipSection() {
        // The value is non-null here only because buildModels assigns the field before calling
        // this; calling it before any successful build would throw.
        val subscriptionResult = subscription!!

        VipItemHeaderViewModel_()
                .id("header:qualification")
                .title(R.string.text_vip_qualification_header)
                .addTo(this)

        // Invitation memberships get no meta icon.
        val showSubscriptionIcon = subscriptionResult.subscriptionChannel != "invitation"
        VipItemWithMetaViewModel_()
                .id("qualification")
                .title(R.string.text_vip_member)
                .showMeta(showSubscriptionIcon)
                .run {
                    // The "subscribed" meta appears only for auto-renewing, non-invitation
                    // subscriptions; every other case sets meta to an empty string.
                    if (subscriptionResult.autoRenewing &&
                            subscriptionResult.subscriptionChannel != "invitation") {
                        meta(R.string.text_vip_qualification_subscribed)
                    } else {
                        meta("")
                    }
                }
                .addTo(this)
    }

    private fun applySubscriptionInformation() {
        val subscriptionResult = subscription!!

        VipItemHeaderViewModel_()
                .id("header:information")
                .title(R.string.text_vip_information_header)
                .addTo(this)

        if (subscriptionResult.subscriptionChannel != "invitation") {
            // Only Google subscriptions on plan id "com.dalnorix.icook.vip" with no pending plan
            // get the clickable upgrade row. For example, a Google user with a pending change
            // falls through to the plain plan row.
            if (subscriptionResult.subscriptionChannel == "google" &&
                    subscriptionResult.pendingSubscriptionPlanId == null &&
                subscriptionResult.subscriptionPlanId == "com.dalnorix.icook.vip") {
                VipItemV2WithMetaViewModel_()
                    .id("plan")
                    .clickListener(View.OnClickListener {
                        val plansBundle = Bundle().apply {
                            putString("where", "vip_settings")
                            putString("type", "plan")
                        }
                        // This uses the same event name as the promo banner, and the "type" key
                        // tells plan clicks apart from banner clicks.
                        analyticsDaemon.logEvent("c2_vip_month_to_year_entry", plansBundle)
                        subscribeVM.onUpgradeClicked()
                    })
                    .addTo(this)
            } else {
                VipItemWithMetaViewModel_()
                    .id("plan")
                    .title(R.string.text_vip_information_plan)
                    .showMeta(true)
                    .meta(subscriptionResult.subscriptionPlan)
                    .addTo(this)
            }
        }

        // The invitation, aptg and taiwan_mobile channels show no expiry row.
        if (subscriptionResult.subscriptionChannel != "invitation"
                && subscriptionResult.subscriptionChannel != "aptg"
                && subscriptionResult.subscriptionChannel != "taiwan_mobile"
        ) {
            VipItemWithMetaViewModel_()
                    .id("expires_at")
                    .title(when (subscriptionResult.autoRenewing) {
                        true -> R.string.text_vip_information_expires_at
                        false -> R.string.text_vip_history_expires_at
                    })
                    .showMeta(true)
                    .meta(ICookUtils.formatDate(subscriptionResult.expiresAt))
                    .addTo(this)
        }

        VipItemWithMetaViewModel_()
                .id("platform")
                .title(R.string.text_vip_information_platform)
                .showMeta(true)
                .meta(subscriptionResult.subscriptionChannelName)
                .addTo(this)

        //Pending Subscription hint.
        if (subscriptionResult.pendingSubscriptionPlanId != null) {
            SubscriptionSimpleActionViewModel_()
                    .id("pending_subscription_hint")
                    .textSize(14.0f)
                    .text(context.getString(R.string.text_vip_pending_subscription_hint, subscriptionResult.pendingSubscriptionPlan, ICookUtils.formatDate(subscriptionResult.expiresAt)))
                    .textColor(R.color.ic_gray_color)
                    .backgroundColor(R.color.transparent)
                    .addTo(this)

        }
    }

    private fun applySubscriptionManagement() {
        val subscriptionResult = subscription!!

        // This header has an empty title and opens the management section.
        VipItemHeaderViewModel_()
                .id("header:SubscriptionManagement")
                .title("")
                .addTo(this)

        // Grace period state comes from the view model, not from the subscription object.
        if (subscribeVM.isInGracePeriod()) {
            GracePeriodViewModel_()
                    .id("gracePeriodView")
                    .addTo(this)
        }

        // The management link needs a non-invitation channel and a non-empty
        // subscriptionSettingUrl; otherwise the issue-report rows below are built.
        if (subscriptionResult.subscriptionChannel != "invitation" &&
                (subscriptionResult.subscriptionSettingUrl.length > 0)) {
            SubscriptionSimpleActionViewModel_()
                    .id("ManageSubscription")
                    .textColor(R.color.ic_red_color)
                    .text(context.getString(R.string.text_vip_subscription_management, subscriptionResult.subscriptionChannelName))
                    .clickListener(View.OnClickListener {
                        subscribeVM.onSubscriptionSettingsClicked()
                    })
                    .addTo(this)

            ManageSubscriptionMessageViewModel_()
                    .id("ManageSubscriptionMessage")
                    .channelName(subscriptionResult.subscriptionChannelName)
                    .clickListener(View.OnClickListener {
                        subscribeVM.showContactUs()
                    })
                    .addTo(this)

            // Returning here skips the issue-report rows, so only one of the two action groups is
            // built.
            return
        }

        SubscriptionSimpleActionViewModel_()
                .id("IssueReport")
                .textColor(R.color.ic_red_color)
                .text(R.string.issue_report)
                .clickListener(View.OnClickListener {
                    subscribeVM.showContactUs()
                })
                .addTo(this)

        SubscriptionSimpleActionViewModel_()
                .id("message_issue_report")
                .textSize(14.0f)
                .text(R.string.subscription_report_message)
                .textColor(R.color.ic_gray_color)
                .backgroundColor(R.color.transparent)
                .addTo(this)
    }

    override fun buildModels() {
        // If no subscription is stored, the return runs before the assignment, so no models are
        // built and the field keeps its previous value.
        subscription = accountPreferences.getSubscription() ?: return
        if (accountPreferences.shouldShowVipPromo()) {
            VipPromoBannerViewModel_()
                .id("vipPromoBanner")
                .clickListener(View.OnClickListener {
                    val bannerBundle = Bundle().apply {
                        putString("where", "vip_settings")
                        putString("type", "banner")
                    }
                    analyticsDaemon.logEvent("c2_vip_month_to_year_entry", bannerBundle)
                    subscribeVM.onUpgradeClicked()
                })
                .addTo(this)
        }
        // The sections appear in this order, and each one reads the field assigned above.
        applyMembershipSection()
        applySubscriptionInformation()
        applySubscriptionManagement()
    }
}
