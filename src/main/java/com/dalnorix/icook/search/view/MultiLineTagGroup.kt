package com.dalnorix.icook.search.view

import android.content.Context
import android.util.AttributeSet
import me.gujun.android.taggroup.TagGroup

/**
 * The search home's hot-keyword chips: TagGroup's wrapping rows of tags, with a click listener
 * that is also told the tapped tag's position.
 */
class MultiLineTagGroup(context: Context, attrs: AttributeSet?) : TagGroup(context, attrs) {

    interface OnTagClickListener {
        fun onTagClick(pos: Int, tag: CharSequence)
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        setOnTagClickListener(TagGroup.OnTagClickListener { tag -> listener?.onTagClick(getTags().indexOf(tag), tag) })
    }
}
