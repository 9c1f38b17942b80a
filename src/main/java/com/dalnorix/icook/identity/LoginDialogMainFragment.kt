/*
 * Shows a bottom-sheet login dialog that hosts a child sheet fragment and records when and from
 * where it was shown. In onViewCreated it stores the current time in preferences, reads the entry
 * point from its arguments, and on first creation adds LoginDialogSheetFragment with that entry
 * point. onResume then sends one "login_show" analytics event, which depends on onViewCreated
 * having set entryPoint first. The show override falls back to a state-loss-tolerant transaction
 * when the normal show throws IllegalStateException.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutLoginDialogMainBinding
import com.dalnorix.icook.fragments.BaseBottomSheetDialogFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import org.koin.core.context.GlobalContext

import timber.log.Timber

class LoginDialogMainFragment: BaseBottomSheetDialogFragment() {

    /**
     * Resolved from the global Koin container on first access, not when the fragment is
     * constructed.
     */
    private val prefDaemonLazy: Lazy<PrefDaemon> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get()
    }

    private val analyticsDaemonLazy: Lazy<AnalyticsDaemon> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get()
    }

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entryPoint: String

    /**
     * Not saved to the instance state, so a recreated fragment starts at true again and logs
     * another event.
     */
    private var loginShowPending = true

    override val screenName: String
        get() = LoginDialogMainFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoginBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = LayoutLoginDialogMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (loginShowPending) {
            (analyticsDaemonLazy.value as AnalyticDaemonImp).trackEvent(Bundle().apply {
                putString("entry", entryPoint)
            }, "login_show")
            loginShowPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Overwritten each time the view is created, including after recreation, with a
        // second-resolution timestamp.
        prefDaemonLazy.value.preferences.edit {
            putString(
                "showLoginDialogDate",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
                    .format(Date())
            )
        }

        // Both a null arguments bundle and an absent key fall back to the "unknown" constant.
        entryPoint = arguments?.getString("entry_point") ?: UNKNOWN_ENTRY_POINT

        dialog?.setOnCancelListener {
            dialog?.dismiss()
        }

        // A recreated dialog gets its sheet back with the child fragments' saved state, so the
        // sheet is added only on the first creation.
        if (savedInstanceState == null) with(childFragmentManager) {
            commit {
                val bundle = Bundle().apply {
                    putString("entry_point", entryPoint)
                }
                // The "sheet" tag lets the child be looked up later through childFragmentManager.
                add(
                        R.id.container,
                        LoginDialogSheetFragment().apply { arguments = bundle },
                        "sheet"
                )
                addToBackStack("login_dialog")
            }

        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ise: IllegalStateException) {
            Timber.e(ise)

            // Attempt to show DialogFragment using a transaction
            val ft = manager.beginTransaction()
            // Skips the add if the fragment is already attached, which would otherwise throw.
            if (!this.isAdded) {
                ft.add(this, tag)
            }
            // Do NOT call show(), commit instead
            ft.commitAllowingStateLoss()
        }
    }

    companion object {

        const val UNKNOWN_ENTRY_POINT = "unknown"
    }
}
