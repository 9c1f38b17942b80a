/*
 * A relative layout that shows keywords as tags in a MultiLineTagGroup and reports the tapped
 * tag's text to onKeywordClick.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.dalnorix.icook.databinding.SearchTagBinding
import com.dalnorix.icook.search.view.MultiLineTagGroup
import org.koin.core.component.KoinComponent

class TagView constructor(
    context: Context,
    attrs: AttributeSet?,
): RelativeLayout(context, attrs, 0), KoinComponent {
    lateinit var binding: SearchTagBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchTagBinding.bind(this)
    }

    fun setKeys(keys: List<String>) {
        // Each call replaces the tags and installs a new listener; the listener reads
        // onKeywordClick at tap time, so the callback may be set before or after setKeys.
        binding.tagGroup.setTags(keys.map { key -> key })
        binding.tagGroup.setOnTagClickListener(object : MultiLineTagGroup.OnTagClickListener {
            override fun onTagClick(pos: Int, tag: CharSequence) {
                onKeywordClick?.let {
                    it(tag.toString())
                }
            }
        })
    }

    var onKeywordClick: ((String) -> Unit)? = null
}
