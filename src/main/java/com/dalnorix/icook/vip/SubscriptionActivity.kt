/*
 * Shows the subscription screen: a RecyclerView driven by a SubscriptionController built on
 * SubscribeVM, refreshed from the server each time the screen resumes. onCreate only inflates the
 * layout; onPostCreate wires the controller, adapter and event observer, and each SubscribeEvent
 * is turned into a snackbar, a view intent for a URL, a dialog, the contact form or the upgrade
 * screen. onDestroy cancels pending fetches through the view model.
 */
package com.dalnorix.icook.vip

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.databinding.VipSubscriptionBinding
import com.dalnorix.icook.utils.ContactUsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionActivity : BaseActivity(), TrackScreenView {

    private val viewModel: SubscribeVM by viewModel()
    private lateinit var controller: SubscriptionController
    private lateinit var binding: VipSubscriptionBinding

    /**
     * The same name is passed to logScreenView in onResume.
     */
    override val screenName: String
        get() = "v2_vip_subscription_info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VipSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarTitle = getString(R.string.menu_subscription)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes that keep the view model alive,
        // so a fetch cut off then is restarted by the next onResume.
        viewModel.disposeAll()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Built here rather than in onCreate; onPostCreate still runs before onResume, whose fetch
        // can produce the SubscriptionDataChanged event that uses controller.
        controller = SubscriptionController(viewModel)

        val manager = LinearLayoutManager(this)

        binding.recyclerView.run {
            setLayoutManager(manager)
            setAdapter(controller.adapter)
        }

        viewModel.getEvents().observe(this) {
            when (it) {
                is SubscribeVM.SubscribeEvent.OnError -> {
                    Snackbar.make(findViewById(android.R.id.content), it.stringRes, Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry) {
                                // Retries the same fetch; its outcome comes back through this
                                // observer.
                                viewModel.fetchSubscription()
                            }
                            .c0()
                }
                is SubscribeVM.SubscribeEvent.SubscriptionDataChanged -> {
                    controller.requestModelBuild()
                    binding.recyclerView.s()
                }
                is SubscribeVM.SubscribeEvent.ParseSettingUrl -> {
                    // Opens the setting URL chosen in onSubscriptionSettingsClicked with whatever
                    // app handles ACTION_VIEW for it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.urlString)))
                }
                is SubscribeVM.SubscribeEvent.ShowAppleAlertDialog -> {
                    AlertDialog.Builder(this)
                            .o(R.string.menu_subscription)
                            .e(getString(R.string.apple_subscription_alert_message))
                            .h(R.string.close) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }
                            .p()
                }
                is SubscribeVM.SubscribeEvent.ShowContactUs -> {
                    ContactUsUtils.openContactForm(this, null, "appform-issue")
                }
                is SubscribeVM.SubscribeEvent.OpenUpgradePage -> {
                    startActivity(Intent(this, VIPUpgradeActivity::class.java))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        analyticsDaemon.setCurrentScreen(this)
        analyticsDaemon.logScreenView("v2_vip_subscription_info", null)

        // Fetching here, not in onCreate, refreshes the data each time the user returns to the
        // screen.
        viewModel.fetchSubscription()
    }
}
