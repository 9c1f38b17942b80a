/*
 * A bare frame container that LoadingMoreViewModel_ fills by inflating item_loading_more into it.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingMoreView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

}
