/*
 * Shows a members-only notice whose login button the owner wires up. Once inflation finishes, it
 * checks that the login button, card and message text exist among its children, keeping only the
 * button in the binding. setLoginnBtn then sets the button's click listener.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelMemberOnlyBinding

class MemberOnlyView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Initialised only in onFinishInflate; calling setLoginnBtn earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModelMemberOnlyBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Any missing child throws NullPointerException with its resource name, failing inflation.
        val textView = (ViewBindings.findChildViewById(
            this,
            R.id.btn_login
        ) as TextView?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.btn_login
                )
            )
        )
        // The card and the message text are only required to be present; the binding keeps the login button.
        (ViewBindings.findChildViewById(
            this,
            R.id.button_card
        ) as CardView?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.button_card
                )
            )
        )
        (ViewBindings.findChildViewById(
            this,
            R.id.member_only_message_text
        ) as TextView?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.member_only_message_text
                )
            )
        )
        binding = ModelMemberOnlyBinding(this, textView)
    }

    /**
     * Passing null clears the login button's listener.
     */
    fun setLoginnBtn(listener: View.OnClickListener?) = binding.btnLogin.setOnClickListener(listener)

}
