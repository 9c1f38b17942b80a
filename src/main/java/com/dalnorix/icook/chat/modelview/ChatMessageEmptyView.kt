/*
 * A View subclass that adds nothing, passing default style attribute zero.
 */
package com.dalnorix.icook.chat.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ChatMessageEmptyView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0)
