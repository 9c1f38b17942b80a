/*
 * Hosts the settings fragment in a container layout, tracks the screen on each resume, and turns a
 * long press on the toolbar into a hidden debug switch. In debug mode a long press opens the dev
 * tool dialog. Otherwise it vibrates for one second and starts listening for rapid toolbar taps
 * that flip the debug flag in prefs. The Rx subscriptions made for that listening are kept in a
 * set and disposed in onDestroy.
 */
package com.dalnorix.icook.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.fragments.SettingsFragment
import com.dalnorix.icook.util.DevToolDialogFragment
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SettingsActivity : BaseActivity() {
    override val screenName: String
        get() = "settings"

    /**
     * Holds the tap subscriptions started by long presses; each long press outside debug mode adds
     * one more.
     */
    private val disposables: MutableSet<Disposable> = mutableSetOf()
    private var settingsFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_container_with_ad)
        this.toolbarTitle = getString(R.string.menu_setting)

        val transaction = supportFragmentManager.beginTransaction()

        // The field is null in a new activity. A recreated one takes the fragment the system
        // restored; only a first start creates the fragment here and passes it to the transaction.
        settingsFragment = settingsFragment
            ?: supportFragmentManager.findFragmentById(R.id.simple_fragment)
            ?: SettingsFragment.newInstance().also {
            transaction.add(R.id.simple_fragment, it).commit()
        }
    }

    override fun onDestroy() {
        // Disposes every tap subscription before the activity is destroyed, so none outlives it.
        this.disposables.forEach {
            it.dispose()
        }
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.isEnabled = true

        val toolbarTimeSpan = 3000L
        val targetClickTime = 7

        // Long press opens the dev tools in debug mode; otherwise tapping the toolbar
        // targetClickTime times within toolbarTimeSpan toggles debug mode.
        toolbar.setOnLongClickListener {
            if (prefs.isDebugMode) {
                showDevToolDialog()
            } else {
                // API 31 and later reach the vibrator through VibratorManager; older versions use
                // the deprecated VIBRATOR_SERVICE. Both paths vibrate for 1000 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    val vibrator = vibratorManager.defaultVibrator
                    vibrator.vibrate(1000L)
                } else {
                    @Suppress("DEPRECATION")
                    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(1000L)
                }
                // buffer closes a batch when 3000 ms pass or 7 taps arrive, whichever comes first,
                // and only full batches pass the filter. For example, 7 taps within 3 s emit a
                // list of 7 and toggle the flag, while 5 taps in that window emit a list of 5 that
                // is dropped.
                disposables.add(
                    toolbar.clicks().buffer(toolbarTimeSpan, TimeUnit.MILLISECONDS, targetClickTime)
                        .filter { it.size == targetClickTime }.subscribe {
                            // The flag is flipped first and the toast reads it back, so the toast
                            // shows the new value.
                            prefs.setDebugMode(!prefs.isDebugMode)
                            Toast.makeText(
                                this, "DebugMode = ${prefs.isDebugMode}", Toast.LENGTH_SHORT
                            ).show()
                        })
            }
            // Returning false leaves the long press unconsumed.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    private fun showDevToolDialog() {
        supportFragmentManager.let {
            // The dialog is tagged with its own class name.
            DevToolDialogFragment().show(
                it, DevToolDialogFragment::class.java.simpleName
            )
        }
    }
}
