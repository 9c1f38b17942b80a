/*
 * A campaign card that stores its cover, title, deadline and slug as fields for later rendering.
 * It creates its binding at inflation, and its click handler reports the slug.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.databinding.ModelCollectionShareListCampaignViewBinding

class CollectionShareListCampaignView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = DEFAULT_STYLE_RES
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Zero passed as defStyleAttr means no theme attribute supplies default styling.
         */
        @AttrRes
        const val DEFAULT_STYLE_RES: Int = 0
    }

    lateinit var coverUrl: String
    lateinit var title: String
    lateinit var endedAt: String
    lateinit var slug: String

    lateinit var binding: ModelCollectionShareListCampaignViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionShareListCampaignViewBinding.bind(this)
    }

    fun setItemClick(listener: CollectionShareListActivity.ListCampaignClickListener?) {
        // The lambda reads slug when tapped, not when it is set, so a slug assigned later is still
        // reported; a null listener leaves the row clickable but doing nothing.
        binding.root.setOnClickListener { listener?.onItemClick(slug) }
    }
}
