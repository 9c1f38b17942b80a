/*
 * TextView that shows a friend count through the friend_count format string.
 */
package com.dalnorix.icook.account.fb_friend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalnorix.icook.R

class FriendsCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    fun setCount(count: Int) {
        // Each call rewrites the text and resets the colour; for example, 3 fills friend_count's
        // placeholder with 3.
        text = resources.getString(R.string.friend_count, count)
        setTextColor(resources.getColor(R.color.ic_black_color))
    }
}
