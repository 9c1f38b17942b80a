package com.dalnorix.icook.campaign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalnorix.icook.databinding.FragmentDialogCampaignBinding
import app.campaign.listeners.CampaignButtonClickListener
import io.reactivex.functions.Action

/**
 * The campaign dialog (screen "campaign_dialog"). Callers fill [Builder.binding]'s title and body,
 * set the buttons, then create the dialog from [Builder.dialogBuilder], keep it in
 * [Builder.dialog] and show it.
 */
class CampaignDialogFragment {

    class Builder(val context: Context) {
        val binding: FragmentDialogCampaignBinding = FragmentDialogCampaignBinding.inflate(LayoutInflater.from(context))
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context).setView(binding.root)

        /** Dismissed by either button once its action has run. */
        @JvmField var dialog: AlertDialog? = null

        /** Run by the positive button. */
        @JvmField var firstButtonAction: Action? = null

        /** Run by the negative button. */
        @JvmField var secondButtonAction: Action? = null

        init {
            // A button shows only once it is set.
            binding.positiveButton.visibility = View.GONE
            binding.negativeButton.visibility = View.GONE
        }

        fun setPositiveButton(text: String, action: Action?): Builder {
            firstButtonAction = action
            binding.positiveButton.text = text
            binding.positiveButton.visibility = View.VISIBLE
            binding.positiveButton.setOnClickListener(CampaignButtonClickListener(this, 0))
            return this
        }

        fun setNegativeButton(text: String, action: Action?): Builder {
            secondButtonAction = action
            binding.negativeButton.text = text
            binding.negativeButton.visibility = View.VISIBLE
            binding.negativeButton.setOnClickListener(CampaignButtonClickListener(this, 1))
            return this
        }

        /** The single button of an acknowledgement. */
        fun setConfirmButton(text: String, action: Action?): Builder = setPositiveButton(text, action)
    }
}
