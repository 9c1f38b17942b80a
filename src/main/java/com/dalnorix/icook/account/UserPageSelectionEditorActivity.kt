/*
 * Lets the user edit which sections of their page are shown. On creation it reads the username
 * from the intent, attaches a controller's adapter to the list and disables the update button. It
 * then requests the user's profile in edit mode and hands both success and failure to a selection
 * handler built on the view model. View-model events go through a UI event handler. The request's
 * subscription is kept in the view model and disposed in onDestroy.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import app.account.ui.SelectionEditorClickListener
import app.account.ui.UserPageSelectionHandler
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutUserPageSelectionEditorBinding
import app.eventhandler.UiEventHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserPageSelectionEditorActivity: BaseActivity() {

    val viewModel: UserPageSelectionEditorVM by viewModel()
    /**
     * Name of the screen that was current when this one was created, reported as screenDetail.
     */
    private var previousScreen: String = ""
    internal lateinit var controller: UserPageSelectionEditorController
    internal lateinit var binding: LayoutUserPageSelectionEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutUserPageSelectionEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        previousScreen = this.screenTracker.getCurrentScreenName()

        // Must be present: the profile request below dereferences it with !!, which throws if the
        // extra is missing.
        viewModel.username = intent.extras?.getString("username")

        controller = UserPageSelectionEditorController(this, viewModel)
        binding.selectionRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.selectionRecyclerView.setHasFixedSize(true)
        binding.selectionRecyclerView.adapter = controller.adapter

        // Update starts disabled and dimmed; nothing in this file enables it again.
        binding.actionUpdate.isEnabled = false
        binding.actionUpdate.setTextColor(getColor(R.color.ic_white_color_a25))

        // Cancel goes through the same confirmation dialog as the system back button instead of
        // closing at once.
        binding.actionCancel.setOnClickListener {
            onBackPressed()
        }

        binding.actionUpdate.setOnClickListener {
            viewModel.submitSections()
        }

        binding.btnWantMore.setOnClickListener {
            handleWantMoreButtonClick()
        }

        // Handling responses from ViewModel
        val shareChoiceHandler = UiEventHandler(this, 18)
        viewModel.responses.observe(this, Observer {
            shareChoiceHandler.invoke(it)
        })

        // Load the user's page sections in edit mode
        val disposable = viewModel.userRepository.getUserProfile(viewModel.username!!, "edit")
            .subscribe({
                // Success and error both go to the same handler type on the view model, told apart
                // only by the number passed with it.
                UserPageSelectionHandler(viewModel, 0).invoke(it)
            }, {
                UserPageSelectionHandler(viewModel, 1).invoke(it)
            })
        // Kept in the view model's list so onDestroy can dispose it and stop a late response from
        // reaching the handler.
        viewModel.disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposables.forEach {
            it?.dispose()
        }
    }

    override val screenName: String
        get() = "UserPageSelectionEditorActivity"

    override val screenDetail: String
        get() = previousScreen

    /**
     * Back never closes the screen at once. Index 0 submits through submitSections without
     * finishing here, index 1 finishes and then runs the default back behaviour, and any other
     * choice or a dismissal does nothing.
     */
    override fun onBackPressed() {
        MaterialDialog(this).show {
            title(R.string.user_contact_dialog_title)
            message(R.string.user_contact_dialog_content)
            listItems(R.array.onBackPressedSaveAs) { dialog: MaterialDialog, index: Int, _: CharSequence ->
                when(index) {
                    0 -> {
                        viewModel.submitSections()
                    }
                    1 -> {
                        finish()
                        super.onBackPressed()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun handleWantMoreButtonClick() {
        // Passes the button itself as the clicked view to the shared click listener.
        SelectionEditorClickListener(this, 2).onClick(binding.btnWantMore)
    }

    companion object {
        const val defaultMode = 0
    }
}
