/*
 * Builds the settings screen from the preferences XML and writes the app version into the version
 * preference's summary. For a ClearSearchHistoryDialog preference it shows its own confirmation
 * dialog instead of the default one. Confirming writes "[]" as the keyword history through
 * PrefDaemon; cancelling only closes the dialog. Both daemons come from Koin on first use.
 */
package com.dalnorix.icook.fragments

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.search.ClearSearchHistoryDialog
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat(), KoinComponent {
    private val prefDaemon by lazy { get<PrefDaemon>() }
    private val analyticsDaemon by lazy { get<AnalyticsDaemon>() }
    /**
     * Kept so that a second tap while this dialog is still showing opens no other one.
     */
    private var clearHistoryDialog: Dialog? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Titles the open-source licenses screen with the thanks string.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.preference_thanks))
        try {
            // Fills "%s (%d)" with versionName and versionCode; for example, name 2.1 and code 45
            // give "2.1 (45)". The spread operator passes the array as the varargs.
            val version = String.format("%s (%d)", *requireActivity().packageManager
                .getPackageInfo(requireActivity().packageName, 0)
                .run { arrayOf(versionName, versionCode) })
            findPreference<Preference>("version")?.summary = version
            Timber.d("version: %s", version)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the summary keeps whatever the XML set and the
            // exception is only printed.
            e.printStackTrace()
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is ClearSearchHistoryDialog) {
            // Builds no second dialog while a fragment with this tag exists or this dialog is
            // still showing; other preferences fall through to the default dialog.
            if (fragmentManager!!.findFragmentByTag("ClearSearchHistoryDialog") == null && clearHistoryDialog?.isShowing != true) {
                clearHistoryDialog = Dialog(requireContext(), android.R.style.Theme_Material_Light_Dialog_Alert).apply {
                    // The layout must provide a TextView with id button_cancel and a Button with
                    // id button_ok for the casts below to succeed.
                    setContentView(R.layout.setting_dialog)
                    // Both click streams end at the host activity's DESTROY event, so the host
                    // context must be an RxAppCompatActivity.
                    setTitle(R.string.confirm_clear_history)
                    (findViewById<View>(R.id.button_cancel) as TextView).clicks()
                        .compose((this@SettingsFragment.context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { dismiss() }
                    (findViewById<View>(R.id.button_ok) as Button).clicks()
                        .compose((this@SettingsFragment.context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The history is overwritten only on confirm, before the dialog
                            // closes.
                            prefDaemon.setKeywordHistory("[]")
                            dismiss()
                        }
                    show()
                }
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        return super.onPreferenceTreeClick(preference)
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
