/*
 * Shows a full-width promo dialog with no title bar that offers phone verification. The view
 * binding is created in onCreateView, wired to the two buttons in onViewCreated and dropped in
 * onDestroyView, so clicks only reach it between those calls. A tap on the verify button is
 * forwarded to whatever listener the host has set. The other button only dismisses. The dialog
 * adds itself through its own transaction, which tolerates state loss, instead of the default
 * show.
 */
package com.dalnorix.icook.identity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogPhoneVerificationPromoBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.network.ICookService
import org.koin.android.ext.android.inject

class PhoneVerificationPromoDialogFragment : BaseDialogFragment() {
    private val iCookService: ICookService by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    val prefDaemon: PrefDaemon by inject()
    /**
     * Set by the host after the dialog is created. It is cleared in onDestroyView, so a host that
     * re-creates the view must set it again, or verify taps do nothing.
     */
    var listener: PhoneVerificationPromoDialogListener? = null
    override val screenName: String
        get() = this.javaClass.simpleName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog's content view is set, which is why it happens here,
        // right after the base dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private var binding: FragmentDialogPhoneVerificationPromoBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentDialogPhoneVerificationPromoBinding.inflate(
            inflater, container, false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        listener = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Applied on every resume so the window spans the screen width while its height follows
        // the layout.
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnPhoneVerification.setOnClickListener { listener?.onPhoneVerificationClick() }
        binding!!.btnNextTime.setOnClickListener { dismiss() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    interface PhoneVerificationPromoDialogListener {
        fun onPhoneVerificationClick()

        /** The promo was closed for now (PromoDialogClickListener); no host acts on it. */
        fun onPromoClosed() {}
    }
}
