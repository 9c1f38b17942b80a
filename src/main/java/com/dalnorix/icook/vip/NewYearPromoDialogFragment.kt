/*
 * Shows a promo dialog that cannot be dismissed by back press or an outside tap and closes only
 * when its icon text or image is tapped. Each time its view is created, it writes the current time
 * to shared preferences under showNewYearPromoDate in yyyy-MM-dd HH:mm:ss form. The view binding
 * lives from onCreateView to onDestroyView.
 */
package com.dalnorix.icook.vip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogNewYearEventBinding
import com.trello.rxlifecycle3.components.support.RxDialogFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewYearPromoDialogFragment : RxDialogFragment(), KoinComponent {

    private val prefDaemonLazy: PrefDaemon by inject()
    private var binding: FragmentDialogNewYearEventBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Set on the fragment rather than the dialog, because DialogFragment applies its own
            // cancelable flag to the dialog and would override a value set on the dialog alone.
            this@NewYearPromoDialogFragment.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parent = getLayoutInflater().inflate(R.layout.fragment_dialog_new_year_event,container, false)
        binding = FragmentDialogNewYearEventBinding.bind(parent)
        return parent
    }

    override fun onDestroyView() {
        // Dropping the binding stops it from holding destroyed views; binding!! in onViewCreated
        // relies on onCreateView having set it first.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including recreation after a configuration change, so the
        // stored time moves forward each time; apply() saves it in the background.
        prefDaemonLazy.preferences.edit().putString("showNewYearPromoDate", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(Date())).apply()
        binding!!.apply {
            // Swallows clicks on the dialog body
            content.setOnClickListener { }
            iconText.setOnClickListener { dismiss() }
            image.setOnClickListener { dismiss() }
        }
    }

}
