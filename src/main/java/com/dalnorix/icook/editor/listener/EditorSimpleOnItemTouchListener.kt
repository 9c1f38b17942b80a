/*
 * Watches every touch that reaches the RecyclerView and stores, in the activity's
 * focusedModelPosition, the adapter position of the row under the touch point, or -1 when no row
 * is there.
 */
package com.dalnorix.icook.editor.listener

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.editor.EditorRecipeDetailActivity

class EditorSimpleOnItemTouchListener(listener: EditorRecipeDetailActivity) : RecyclerView.SimpleOnItemTouchListener() {

    private lateinit var detailActivity: EditorRecipeDetailActivity

    init {
        detailActivity = listener
    }

    // Remembers the position of the item under the touch, -1 if none
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val customTarget = rv.findChildViewUnder(e.x, e.y)

        detailActivity.focusedModelPosition = customTarget?.let { rv.getChildAdapterPosition(it) } ?: -1

        // Returning false never consumes the event, so scrolling, clicks and drags proceed
        // normally.
        return false
    }
}
