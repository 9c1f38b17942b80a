/*
 * Shows one campaign, fetched by the id in its arguments: the cover image, the action bar title,
 * text set by CampaignUtils.setRuleTitle, and the rules rendered from HTML. A profile fetch runs
 * alongside it. The accept-rules menu item appears only while the campaign is not applied; it
 * calls CampaignUtils.postToBus when a profile has loaded and postToLoginBus otherwise. Every
 * subscription goes into disposables and is disposed in onDestroyView before the binding is
 * dropped, so no callback touches a destroyed view.
 */
package com.dalnorix.icook.campaign

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentCampaignBinding
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.models.Profile
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.utils.CampaignUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CampaignFragment : RxFragment(), KoinComponent {

    private val analyticsService: AnalyticsDaemon by inject()

    /**
     * A Koin Lazy; the service is resolved on the first value access in onViewCreated.
     */
    private val serviceLazy = inject<ICookService>()

    /**
     * Stays 0 when there are no arguments or no campaignId key, and the fetch then asks for
     * campaign 0.
     */
    private var campaignId = 0

    private var campaign: Campaign? = null

    private var campaignFlow: CampaignFlow? = null

    /**
     * Also read in onCreateOptionsMenu, where true leaves the menu without the accept item.
     */
    private var isCampaignApplied = false

    private var profile: Profile? = null

    private val disposables = arrayListOf<Disposable>()

    private var campaignUtils: CampaignUtils? = null

    private var activityName: String? = null

    private var _binding: FragmentCampaignBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that range, !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        activityName = activity?.javaClass?.simpleName
        campaignUtils = CampaignUtils(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!isCampaignApplied) {
            menu.add(getString(R.string.campaign_accept_rule)).clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // profile is set only when the profile fetch succeeds, so a tap before it
                        // completes or after it fails takes the login route.
                        if (profile != null) {
                            campaignUtils?.postToBus(campaignId, campaignFlow)
                        } else {
                            campaignUtils?.postToLoginBus(campaignId)
                        }
                    }, {
                        Timber.e(it)
                    }
                ).let { disposables.add(it) }
            // Keeps the accept item in the action bar rather than in the overflow menu.
            menu.getItem(0)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_campaign, container, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = R.id.campaign_image
        val campaignImage = ViewBindings.findChildViewById<View>(view, R.id.campaign_image) as CustomDraweeView?
        if (campaignImage != null) {
            missingId = R.id.campaign_rules
            val campaignRules = ViewBindings.findChildViewById<View>(view, R.id.campaign_rules) as TextView?
            if (campaignRules != null) {
                missingId = R.id.campaign_title
                val campaignTitle = ViewBindings.findChildViewById<View>(view, R.id.campaign_title) as TextView?
                if (campaignTitle != null) {
                    missingId = R.id.campaign_top_rule
                    val campaignTopRule = ViewBindings.findChildViewById<View>(view, R.id.campaign_top_rule) as TextView?
                    if (campaignTopRule != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ScrollView.
                        val root = view as ScrollView
                        _binding = FragmentCampaignBinding(
                            root, campaignImage, campaignRules, campaignTitle, campaignTopRule
                        )
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Disposing first means no network or click callback runs after _binding becomes null.
        disposables.forEach { it.dispose() }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            campaignId = requireArguments().getInt("campaignId", 0)
            isCampaignApplied = requireArguments().getBoolean("isCampaignApplied", false)
            if (!isCampaignApplied) {
                // Read only for an unapplied campaign; the non-null cast throws if the key is
                // missing.
                campaignFlow = requireArguments().getSerializable("campaignFlow") as CampaignFlow
            }
        }
        // Failures go through RetryConditionFactor's retry policy before reaching the error
        // callback, which only logs, so the screen stays unfilled.
        serviceLazy.value.getCampaign(campaignId)
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    campaign = it.campaign
                    // A response without a campaign makes !! throw inside onNext; RxJava's lambda
                    // observer routes that to the error callback, which logs it.
                    val campaign = it.campaign!!
                    val supportActionBar = (activity as? BaseActivity)?.supportActionBar
                    supportActionBar?.title = campaign.title

                    binding.campaignImage.setImageURI(campaign.coverUrl)

                    campaignUtils?.setRuleTitle(binding.campaignTopRule, campaign)

                    // Using HTML formatted text body
                    binding.campaignRules.text = Html.fromHtml(
                        campaign.rules,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }, {
                    Timber.e(it)
                }
            ).let { disposables.add(it) }

        serviceLazy.value.getProfile()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On failure, profile stays null, so the accept item keeps sending the user to
                    // login.
                    profile = it.profile
                }, {
                    Timber.e(it)
                }
            ).let { disposables.add(it) }
    }
}
