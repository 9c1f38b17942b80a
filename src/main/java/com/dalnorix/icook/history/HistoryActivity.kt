/*
 * Hosts the browsing-history screen. On creation it inflates a container layout, turns on up
 * navigation, titles the toolbar and places a fresh HistoryFragment in the container. Its options
 * menu adds a clear action, which opens a confirmation AlertDialog before the work is handed to
 * ClearHistoryListener. HistoryVM comes from Koin and is created only when first read.
 */
package com.dalnorix.icook.history

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutContainerBinding
import app.listeners.DialogDismissListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var historyFragment: HistoryFragment? = null

    /**
     * The Koin viewModel() delegate returns a Lazy, so the activity-scoped HistoryVM is looked up
     * or created only when value is first read.
     */
    val viewModelLazy: Lazy<HistoryVM> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showHomeAsUp = true

        // BaseActivity keeps its toolbar title private; the activity title is what its toolbar shows.
        title = getString(R.string.view_history)

        // Any fragment this instance already holds, or one restored into R.id.simple_fragment, is
        // removed in the same transaction, before a fresh HistoryFragment is added there.
        historyFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? HistoryFragment
        supportFragmentManager.beginTransaction().let { transaction ->
            historyFragment?.let(transaction::remove)
            historyFragment = HistoryFragment()
            transaction.add(R.id.simple_fragment, historyFragment!!)
            transaction.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        // Returning the superclass result after inflating keeps BaseActivity's say over whether
        // the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the clear item is handled here, and returning true consumes the click; every other
        // item falls through to BaseActivity.
        if (item.itemId == R.id.action_clear) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.check_to_clear_history))
                .setPositiveButton(R.string.cancel, DialogDismissListener(2))
                .setNegativeButton(R.string.clear, ClearHistoryListener(this))
                .show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
