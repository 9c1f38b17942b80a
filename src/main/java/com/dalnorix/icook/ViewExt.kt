package com.dalnorix.icook

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// View helpers moved here from ExtensionKt.kt (same package, same names), so that they build while
// the rest of ExtensionKt.kt, which needs the story item models, stays off the build.

/**
 * Setting 0x0 params along with GONE means the item takes no space. RecyclerView.LayoutParams fit
 * only a direct RecyclerView child. show() reverses this.
 */
fun ViewGroup.hide() {
    this.visibility = View.GONE
    this.layoutParams = RecyclerView.LayoutParams(0, 0)
}

/**
 * Does nothing when the parent is not a ViewGroup, for example when the view has no parent.
 */
fun View.detachFromParent() {
    if (parent is ViewGroup) {
        (parent as ViewGroup).removeView(this)
    }
}

fun ViewGroup.show() {
    visibility = View.VISIBLE
    layoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
