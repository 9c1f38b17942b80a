/*
 * Turns clicks on the account-removal screen into changes on the activity and its view model, with
 * kind choosing the action. The reason options store a reason text in inputText, mark a reason
 * index and then refresh the remove button, so the button always reflects the latest state. Other
 * kinds open the subscription screen, close the screen, toggle a confirmation flag, or post the
 * event that decides what pressing remove shows.
 */
package app.bindings

import app.listeners.SwitchLambda
import com.dalnorix.icook.subscription.SubscriptionActivity
import app.eventhandler.UiEventHandler
import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.RemoveAccountActivity
import com.dalnorix.icook.identity.RemoveAccountVM

/**
 * The same class serves every control; the kind passed in when the listener is attached decides
 * the branch, so each kind must match the view it is set on.
 */
class RemoveAccountClickListener(val activity: RemoveAccountActivity, val kind: Int): View.OnClickListener
{
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                // Each reason branch sets isRemoved, copies a text into inputText and selects an
                // index before updateRemoveButton runs, so the button is computed from the new
                // values.
                activity.viewModel.isRemoved = true
                activity.viewModel.inputText = activity.binding.optionReasonNotification.getDisplayText()
                // Reason indexes by kind are 10 to 0, any other kind to 1, 0 to 2, 1 to 3, and
                // both 2 and 3 to 4; for example, kind 11 falls to the else branch and selects 1.
                activity.selectReason(2)
                activity.updateRemoveButton()
                // Only this reason also asks for confirmation: after the state is updated, a
                // dialog offers the launcher action or cancel.
                MaterialDialog(activity).apply {
                    message(R.string.text_remove_account_reason_notification_alert_message)
                    positiveButton(R.string.text_remove_account_reason_notification_launcher, click = SwitchLambda(16, this, activity)::invoke)
                    negativeButton(R.string.cancel, click = UiEventHandler(this, 24)::invoke)
                    show()
                }
            }

            1-> {
                activity.viewModel.isRemoved = true
                activity.viewModel.inputText = activity.binding.optionReasonSuggest.getDisplayText()
                activity.selectReason(3)
                activity.updateRemoveButton()
            }

            2-> {
                activity.viewModel.isRemoved = true
                // Unlike the option rows, this reason is taken from what the user has typed, read
                // at the moment of the click.
                activity.viewModel.inputText = activity.binding.textReasonOther.getText().toString()
                activity.selectReason(4)
                activity.updateRemoveButton()
            }

            3 -> {
                activity.viewModel.isRemoved = true
                activity.viewModel.inputText = activity.binding.textReasonOther.getText().toString()
                activity.selectReason(4)
                activity.updateRemoveButton()
            }

            4 ->   {
                // Kinds 4 and 5 both open the subscription screen and close this one, so the
                // removal flow is left rather than kept on the back stack.
                activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
                activity.finish()
            }

            5 -> {
                activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
                activity.finish()
            }

            6 -> {
                // Removal is diverted only for a known, auto-renewing subscription; a null result
                // or one that does not renew leads straight to ShowConfirmDialog.
                val subscriptionResult = activity.viewModel.subscriptionResult
                if (subscriptionResult != null && subscriptionResult.autoRenewing) {
                    activity.viewModel.singleEvent.setValue(RemoveAccountVM.RemoveAccountResponse.ShowSubscriptionLauncherSnackbar)
                } else {
                    activity.viewModel.singleEvent.setValue(RemoveAccountVM.RemoveAccountResponse.ShowConfirmDialog)
                }
            }

            7 -> activity.finish()

            8 -> {
                // The checkbox is driven from the flag rather than the reverse, so a second click
                // unchecks it and the view and the view model stay in step.
                activity.viewModel.isConfirmed = !activity.viewModel.isConfirmed
                activity.binding.checkboxConfirmOwnItems.setChecked(activity.viewModel.isConfirmed)
                activity.updateRemoveButton()
            }

            9 -> {
                // Works the same way as kind 8, but for the final-call checkbox and the isLoading
                // flag.
                activity.viewModel.isLoading = !activity.viewModel.isLoading
                activity.binding.checkboxConfirmFinalCall.setChecked(activity.viewModel.isLoading)
                activity.updateRemoveButton()
            }

            10 -> {
                activity.viewModel.isRemoved = true
                activity.viewModel.inputText = activity.binding.optionReasonDispatch.getDisplayText()
                activity.selectReason(0)
                activity.updateRemoveButton()
            }

            else -> {
                activity.viewModel.isRemoved = true
                activity.viewModel.inputText = activity.binding.optionReasonJunk.getDisplayText()
                activity.selectReason(1)
                activity.updateRemoveButton()
            }
        }
    }
}
