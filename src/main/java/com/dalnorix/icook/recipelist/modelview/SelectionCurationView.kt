/*
 * Fills a curation card from an Item with its cover image, title and plain subtitle, and makes the
 * whole item clickable. The binding exists only after onFinishInflate, and item must be assigned
 * before updateView reads it. Both are lateinit, so the wrong order throws.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelSelectionCurationViewBinding
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.utils.FrescoUtils

class SelectionCurationView : ConstraintLayout {

    lateinit var item: Item
    private lateinit var binding: ModelSelectionCurationViewBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children already inflated from XML, so the view must come from inflation
        // for binding to exist.
        binding = ModelSelectionCurationViewBinding.bind(this)
    }

    fun updateView() {
        FrescoUtils.loadImage(binding.imgCover, item.coverUrl)
        binding.textTitle.text = item.title
        // The subtitle is shown as given, not formatted into a string resource as the campaign
        // card does.
        binding.textSubtitle.text = item.subtitle
    }

    fun setItemClick(clickListener: View.OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }
}
