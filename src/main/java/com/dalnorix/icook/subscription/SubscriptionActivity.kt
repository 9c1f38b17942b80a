/*
 * Shows the subscription details in a RecyclerView fed by a SubscriptionController and reacts to
 * the view model's events. onCreate inflates the layout and onPostCreate wires the adapter and the
 * event observer. Every onResume shows a progress bar, hides the list and starts a new fetch.
 * SubscriptionDataChanged hides the progress bar, shows the list and rebuilds the controller's
 * models, while OnError hides the bar and shows a toast. Other events open contact support, the
 * upgrade screen or the survey URL via ACTION_VIEW.
 */
package com.dalnorix.icook.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.VipSubscriptionBinding
import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.vip.VIPUpgradeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: SubscribeVM by viewModel()

    private lateinit var binding: VipSubscriptionBinding
    private lateinit var controller: SubscriptionController
    /**
     * Taken from the screen tracker in onCreate and returned as screenDetail.
     */
    private var screenDetailName: String = ""

    //View
    private var progressBarView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenDetailName = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.menu_subscription)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels fetches still running so their callbacks stop posting events once this screen is
        // gone.
        viewModel.disposables.forEach { it.dispose() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Created here, after onCreate has set up binding, because the adapter is attached to the
        // bound RecyclerView.
        controller =
            SubscriptionController(viewModel)

        binding.vipSubscriptionRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.vipSubscriptionRecyclerView.adapter = controller.adapter

        // Lifecycle-bound observer, so events reach this activity only while it is active.
        viewModel.events.observe(this) { event ->
            when (event) {
                is SubscribeVM.SubscribeEvent.SubscriptionDataChanged -> {
                    // Safe call because the progress bar is inflated in onResume, which runs after
                    // this observer is registered.
                    progressBarView?.visibility = View.GONE
                    binding.vipSubscriptionRecyclerView.visibility = View.VISIBLE
                    controller.requestModelBuild()
                }
                is SubscribeVM.SubscribeEvent.OnError -> {
                    progressBarView?.visibility = View.GONE
                    Toast.makeText(this, event.stringRes, Toast.LENGTH_SHORT).show()
                }
                is SubscribeVM.SubscribeEvent.ShowContactUs -> {
                    ContactUsUtils.openContactSupport(this, null, "appform-issue")
                }
                is SubscribeVM.SubscribeEvent.OpenUpgradePage -> {
                    startActivity(Intent(this, VIPUpgradeActivity::class.java))
                }
                is SubscribeVM.SubscribeEvent.OpenCancelSurvey -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.surveyUrl)))
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A ViewStub can be inflated once only, so the inflated view is cached and reused on later
        // resumes.
        if (progressBarView == null) {
            progressBarView = binding.progressBarStub.inflate()
        }
        progressBarView?.visibility = View.VISIBLE
        binding.vipSubscriptionRecyclerView.visibility = View.GONE

        // Runs on every resume, so coming back from the upgrade page or survey reloads the
        // subscription.
        viewModel.fetchSubscription()
    }

    override val screenName: String
        get() = "SubscriptionActivity"

    override val screenDetail: String
        get() = screenDetailName
}
