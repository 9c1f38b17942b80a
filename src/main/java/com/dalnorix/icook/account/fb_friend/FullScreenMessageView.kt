/*
 * Full-screen container whose only behaviour is placing a message into its
 * full_screen_message_text child.
 */
package com.dalnorix.icook.account.fb_friend

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R

class FullScreenMessageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    fun setMessage(message: CharSequence?) {
        // The child is looked up on every call, and the !! throws if the layout holds no such
        // TextView.
        findViewById<TextView>(R.id.full_screen_message_text)!!.text = message
    }
}
