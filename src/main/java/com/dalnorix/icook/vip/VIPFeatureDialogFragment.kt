/*
 * Shows a VIP feature promotion dialog. The call-to-action label comes from Firebase Remote
 * Config, and the image, subtitle and description are chosen by the vipEntry argument. The landing
 * button, the next-time button and a cancel by back press or outside tap each end in
 * listener.onNextTimeClicked, so the host hears about each of these exits through that one
 * callback. The host sets the listener from outside, and onDestroyView clears it together with the
 * binding.
 */
package com.dalnorix.icook.vip

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogVipFeatureBinding
import com.dalnorix.icook.fragments.BaseDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class VIPFeatureDialogFragment : BaseDialogFragment() {

    /**
     * Called once when the dialog is left through either button or cancelled.
     */
    interface VIPFeatureDialogListener {
        fun onNextTimeClicked()
    }

    private val prefDaemonLazy: PrefDaemon by inject()
    private val analyticsDaemonLazy: AnalyticsDaemon by inject()
    private val remoteConfigLazy: FirebaseRemoteConfig by inject()
    private var vipEntry: String? = null
    private var ctaText: String? = null
    private var binding: FragmentDialogVipFeatureBinding? = null
    /**
     * Cleared in onDestroyView, so the host has to set it again whenever the view is recreated.
     */
    var listener: VIPFeatureDialogListener? = null

    override val screenName: String
        get() = VIPFeatureDialogFragment::class.java.simpleName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            // Requests no title here because a window feature must be requested before the
            // dialog's content view is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val parent = inflater.inflate(R.layout.fragment_dialog_vip_feature, container, false)
        binding = FragmentDialogVipFeatureBinding.bind(parent)
        return parent
    }

    override fun onDestroyView() {
        // After this, a late onCancel notifies no one.
        listener = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again on each view creation, so the label shows whatever value Remote Config holds
        // at that moment.
        ctaText = remoteConfigLazy.getString("fpv2_vip_entry_cta")
        binding!!.apply {
            btnVipLanding.text = ctaText
        }
        // requireArguments throws if the fragment was created without a bundle, so callers must
        // always pass one; the "vipEntry" key itself may still be missing, which gives null.
        vipEntry = requireArguments().getString("vipEntry")
        // A null or unmatched entry keeps the layout's default image and texts.
        vipEntry?.run {
            when (vipEntry) {
                "shoppinglist_ingredient_view" -> binding!!.apply {
                    // Sets the picture as the left compound drawable and clears the other three
                    // sides.
                    imgVipFeature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icook_vip_features_by_ingredient_240x200, 0, 0, 0)
                    textVipFeatureSubtitle.text = getString(R.string.vip_feature_subtitle_sort_by_ingredient_category)
                    textVipFeatureDescription.text = getString(R.string.vip_feature_description_sort_by_ingredient_category)
                }
                "save_vip_sorting" -> binding!!.apply {
                    imgVipFeature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icook_vip_features_popular, 0, 0, 0)
                    textVipFeatureSubtitle.text = getString(R.string.vip_feature_subtitle_sequence)
                    textVipFeatureDescription.text = getString(R.string.vip_feature_description_sequence)
                }
                "save_search_vip" -> binding!!.apply {
                    imgVipFeature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icook_vip_features_search, 0, 0, 0)
                    textVipFeatureSubtitle.text = getString(R.string.vip_feature_subtitle_search)
                    textVipFeatureDescription.text = getString(R.string.vip_feature_description_search)
                }
                else -> {
                }
            }
        }
        binding!!.apply {
            // The tap stream is tied to the fragment's lifecycle through bindToLifecycle, and each
            // tap notifies the listener and then dismisses.
            btnVipLanding.clicks()
                    .compose(bindToLifecycle<Unit>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        listener?.onNextTimeClicked()
                        dismiss()
                    }
            // Does the same as the landing button: notify the listener, then dismiss.
            btnNextTime.setOnClickListener {
                listener?.onNextTimeClicked()
                dismiss()
            }
        }
    }

    // Back or an outside tap only notifies here, and the dialog closes itself. dismiss() does
    // not fire this callback, so each exit reports once.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onNextTimeClicked()
    }
}
