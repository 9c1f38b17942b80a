/*
 * Shows a gate screen whose buttons lead either to the VIP landing screen or to sign-in. onCreate
 * reads the "VIPEntry" argument, onCreateView keeps the view binding, and onViewCreated sets the
 * button texts and wires their click streams. onResume shows or hides the login button from the
 * stored login state. Subscriptions are bound to DESTROY_VIEW and also disposed in onDestroyView,
 * where the binding is cleared.
 */
package com.dalnorix.icook.vip

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentVipGatingBinding
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VIPGatingFragment : RxFragment(), KoinComponent {
    private val prefDaemon by inject<PrefDaemon>()
    private val analytics by inject<AnalyticsDaemon>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()

    /**
     * Passed on to VIPLandingActivity as its "VIPEntry" extra; while null, clicks on the landing
     * button do nothing.
     */
    var vipEntry : String? = null

    /**
     * Non-null only from onCreateView to onDestroyView, which is the window the !! uses in
     * onViewCreated and onResume depend on.
     */
    private var binding : FragmentVipGatingBinding? = null
    /**
     * Click subscriptions are gathered here so onDestroyView can dispose of them along with the
     * view.
     */
    private val disposables = mutableSetOf<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            vipEntry = it.getString("VIPEntry")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentVipGatingBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        disposables.forEach { it.dispose() }

        super.onDestroyView()
    }

    /**
     * The check repeats on every resume, so a login made while the user was away, such as on the
     * sign-in screen, hides the button on return.
     */
    override fun onResume() {
        super.onResume()

        if (!prefDaemon.isLoggedIn) {
            binding!!.btnLogin.visibility = View.VISIBLE
        } else {
            binding!!.btnLogin.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button label comes from the remote config key rather than from a string resource.
        binding!!.btnVipLanding.text = remoteConfig.getString("fpv2_vip_entry_cta")
        binding!!.btnVipLanding.clicks()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe {
                    vipEntry?.let {
                        startActivity(Intent(context!!, VIPLandingActivity::class.java).putExtra("VIPEntry", it))
                    }
                }.let { disposables.add(it) }

        binding!!.btnLogin.text = Html.fromHtml(getString(R.string.action_vip_login))
        binding!!.btnLogin.clicks()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe {
                    // Passes "vip_gating" to NavHost's sign-in intent builder.
                    startActivity(NavHost.from(context!!).getIntentForSignIn("vip_gating"))
                }.let { disposables.add(it) }
    }
}
