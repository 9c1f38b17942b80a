/*
 * Builds the Epoxy list on the subscription screen from the subscription stored in
 * AccountPreferences, and turns taps into SubscribeVM events. buildModels copies the stored
 * subscription into a field and stops with no rows when it is null. Otherwise it adds an optional
 * promo banner and then three sections in order: membership, information and management. The
 * section builders read that field and assert it is non-null, so they must only run after the null
 * check in buildModels. The rows depend on subscriptionChannel: "invitation" hides most details
 * and ends with an issue-report block, while "google" adds cancel and plan-upgrade rows.
 */
package com.dalnorix.icook.subscription

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.subscription.SubscribeVM.SubscribeEvent
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.modelview.gracePeriodView
import com.dalnorix.icook.vip.modelview.manageSubscriptionMessageView
import com.dalnorix.icook.vip.modelview.subscriptionSimpleActionView
import com.dalnorix.icook.vip.modelview.vipItemHeaderView
import com.dalnorix.icook.vip.modelview.vipItemV2WithMetaView
import com.dalnorix.icook.vip.modelview.vipItemWithMetaView
import com.dalnorix.icook.vip.modelview.vipPromoBannerView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionController(
    private val subscribeVM: SubscribeVM
) : EpoxyController(), KoinComponent {
    private val context: Context by inject()
    private val accountPreferences: AccountPreferences by inject()
    /**
     * A snapshot of accountPreferences.subscription taken at the start of each build pass, so all
     * sections in one pass see the same value.
     */
    private var subscription: SubscriptionResult? = null

    init {
        // With duplicate filtering on, Epoxy drops a model whose id matches one already added in
        // the same build instead of failing.
        setFilterDuplicates(true)
        // Builds once on creation; any later refresh needs another requestModelBuild call.
        requestModelBuild()
    }

    override fun buildModels() {
        subscription = accountPreferences.subscription
        // With no stored subscription the list stays empty, which also keeps the !! in the section
        // builders from throwing.
        if (subscription == null) return
        if (accountPreferences.shouldShowupgradeBanner()) {
            vipPromoBannerView {
                id()
                onItemClick { onUpgradeBannerClick() }
            }
        }
        // Rows appear in the order they are added, so this call order fixes the order of the
        // sections on screen.
        applyMembershipSection()
        applySubscriptionInformation()
        applySubscriptionManagement()
    }

    private fun applyMembershipSection() {
        // Copied to a local val so that, after the first !!, Kotlin can smart-cast it to non-null;
        // the var field would not smart-cast.
        val subscription = subscription
        vipItemHeaderView {
            id("header:qualification")
            header(R.string.text_vip_qualification_header)
        }
        vipItemWithMetaView {
            id("qualification")
            title(R.string.text_vip_member)
            // The content is shown for every channel except "invitation".
            isShownContent(subscription!!.subscriptionChannel != "invitation")
            // For example, an auto-renewing "google" subscription gets the subscribed text, while
            // a non-renewing or "invitation" one gets empty content.
            if (subscription.autoRenewing &&
                subscription.subscriptionChannel != "invitation"
            ) {
                content(R.string.text_vip_qualification_subscribed)
            } else {
                content("")
            }
        }
    }

    private fun applySubscriptionInformation() {
        val subscription = subscription
        vipItemHeaderView {
            id("header:information")
            header(R.string.text_vip_information_header)
        }
        // Invitation members get neither the plan row nor the upgrade row.
        if (subscription!!.subscriptionChannel != "invitation") {
            // Only a "google" subscriber on plan "com.dalnorix.icook.vip" with no pending plan
            // change gets the tappable upgrade row; any other case, including a pending change,
            // shows the plan name as text.
            if (subscription.subscriptionChannel == "google" &&
                subscription.pendingSubscriptionPlanId == null &&
                subscription.subscriptionPlanId == "com.dalnorix.icook.vip"
            ) {
                vipItemV2WithMetaView {
                    id()
                    onItemClick { onInformationUpgradeClick() }
                }
            } else {
                vipItemWithMetaView {
                    id("plan")
                    title(R.string.text_vip_information_plan)
                    isShownContent(true)
                    content(subscription.subscriptionPlan)
                }
            }
        }
        // The expiry row is skipped for the "invitation", "aptg" and "taiwan_mobile" channels.
        if (subscription.subscriptionChannel != "invitation" &&
            subscription.subscriptionChannel != "aptg" &&
            subscription.subscriptionChannel != "taiwan_mobile"
        ) {
            vipItemWithMetaView {
                id("expires_at")
                // The title wording depends on auto-renewal, but both titles show the same
                // expiresAt date.
                val titleId = if (subscription.autoRenewing) {
                    R.string.text_vip_information_expires_at
                } else {
                    R.string.text_vip_history_expires_at
                }
                title(titleId)
                isShownContent(true)
                content(ICookUtils.convertIsoDateToChinese(subscription.expiresAt))
            }
        }
        vipItemWithMetaView {
            id("platform")
            title(R.string.text_vip_information_platform)
            isShownContent(true)
            content(subscription.subscriptionChannelName)
        }
        // A pending plan change adds a grey hint built from the pending plan name and the current
        // expiry date.
        if (null != subscription.pendingSubscriptionPlanId) {
            subscriptionSimpleActionView {
                id(SUBSCRIPTION_PENDING_SUBSCRIPTION_HINT_ID)
                textSize(14f)
                actionContent(
                    context.getString(
                        R.string.text_vip_pending_subscription_hint,
                        subscription.pendingSubscriptionPlan,
                        ICookUtils.convertIsoDateToChinese(subscription.expiresAt)
                    )
                )
                textColor(R.color.ic_gray_color)
                backgroundColor(R.color.transparent)
            }
        }
    }

    private fun applySubscriptionManagement() {
        val highlightColor = R.color.ic_red_color
        // Inside apply, prefDaemon, events and onCancelSurveyClick resolve against the view model.
        subscribeVM.apply {
            // The label makes this read the controller's field from inside the view model's apply
            // block.
            val subscription = this@SubscriptionController.subscription
            vipItemHeaderView {
                id("header:SubscriptionManagement")
                header("")
            }
            val loginResult = prefDaemon.loadLoginResult()
            // The == true test treats a missing login result as not being in a grace period.
            if (loginResult?.isInGracePeriod == true) {
                gracePeriodView { id() }
            }
            // Invitation members, or subscriptions with an empty settings URL, get only the
            // issue-report rows; the return skips the cancel and manage rows.
            if (subscription!!.subscriptionChannel == "invitation" ||
                subscription.subscriptionSettingUrl.isEmpty()
            ) {
                subscriptionSimpleActionView {
                    id("IssueReport")
                    textColor(highlightColor)
                    actionContent(R.string.issue_report)
                    action { _ -> events.postValue(SubscribeEvent.ShowContactUs) }
                }
                subscriptionSimpleActionView {
                    id(SUBSCRIPTION_REPORT_MESSAGE_ID)
                    textSize(14f)
                    actionContent(R.string.subscription_report_message)
                    textColor(R.color.ic_gray_color)
                    backgroundColor(R.color.transparent)
                }
                return
            }
            if (subscription.subscriptionChannel == "google") {
                subscriptionSimpleActionView {
                    id("CancelSubscription")
                    textColor(highlightColor)
                    actionContent(R.string.text_vip_cancel_subscription)
                    // Calls the companion's private extension, which the class can reach.
                    action { _ -> onCancelSurveyClick() }
                }
            }
            // Every subscription that gets past the early return gets this message, named after
            // its channel.
            manageSubscriptionMessageView {
                id()
                channelName(subscription.subscriptionChannelName)
                action { _ -> events.postValue(SubscribeEvent.ShowContactUs) }
            }
        }
    }

    private fun onUpgradeBannerClick() {
        subscribeVM.events.postValue(SubscribeEvent.OpenUpgradePage)
    }

    private fun onInformationUpgradeClick() {
        Bundle()
        subscribeVM.events.postValue(SubscribeEvent.OpenUpgradePage)
    }

    companion object {
        // The upgrade banner's and the membership row's taps.
        @JvmStatic
        fun onUpgradeBannerClick(controller: SubscriptionController, view: View?) = controller.onUpgradeBannerClick()

        @JvmStatic
        fun onInformationUpgradeClick(controller: SubscriptionController, view: View?) = controller.onInformationUpgradeClick()

        private const val SUBSCRIPTION_PENDING_SUBSCRIPTION_HINT_ID = "pending_subscription_hint"
        private const val SUBSCRIPTION_REPORT_MESSAGE_ID = "message_issue_report"
        private const val INTRO_CANCEL_SURVEY_URL = "https://survey.example/s/xN0Ze"
        private const val FORMAL_USER_CANCEL_SURVEY_URL = "https://survey.example/s/WyGnD"
        private const val ANDROID_DEVICE = "ans_android"

        // Opens the cancel survey, tagged with the current user's id, email and device.
        private fun SubscribeVM.onCancelSurveyClick() {
            val accountPreferences = accountPreferences
            val prefDaemon = prefDaemon
            // With no stored subscription, no survey event is posted.
            val subscription = accountPreferences.subscription ?: return
            // Trial users get the intro survey and everyone else gets the formal-user survey.
            val baseUrl = if (subscription.isInTrial) {
                INTRO_CANCEL_SURVEY_URL
            } else {
                FORMAL_USER_CANCEL_SURVEY_URL
            }
            // A missing login result gives an empty user id rather than skipping the parameter.
            val userId = prefDaemon.loadLoginResult()?.id?.toString() ?: ""
            val loginResult = prefDaemon.loginResult
            val query = StringBuilder()
                .append("?")
                .append("aka_user_id=${Uri.encode(userId)}")
                .append("&aka_email=${Uri.encode(loginResult?.email ?: "")}")
                .append("&aka_device=$ANDROID_DEVICE")
                .toString()
            val url = "$baseUrl$query"
            // Only posts the event; opening the URL is left to whatever observes events.
            events.postValue(SubscribeEvent.OpenCancelSurvey(url))
        }
    }
}
