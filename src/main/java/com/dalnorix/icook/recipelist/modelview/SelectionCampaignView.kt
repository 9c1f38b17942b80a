/*
 * Shows one campaign Item as a card with a cover image, a title and a subtitle sentence whose
 * wording depends on whether the campaign is active. The binding is attached in onFinishInflate. A
 * caller must assign item before calling updateView, which reads it, so the order is inflate, set
 * item, then updateView. setItemClick needs only the binding.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSelectionCampaignViewBinding
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.utils.FrescoUtils

class SelectionCampaignView : ConstraintLayout {

    /**
     * Must be assigned before updateView; reading an unset lateinit property throws rather than
     * showing empty text.
     */
    lateinit var item: Item

    private lateinit var binding: ModelSelectionCampaignViewBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children this layout already inflated instead of inflating new ones, so
        // updateView and setItemClick only work after this runs.
        binding = ModelSelectionCampaignViewBinding.bind(this)
    }

    fun updateView() {
        FrescoUtils.loadImage(binding.imgCover, item.coverUrl)
        binding.textTitle.text = item.title

        // Active campaigns show their deadline; finished ones show when results are published
        item.active.let {
            // A null active is not equal to true, so null falls through to the result-publish
            // branch just like false.
            if (it == true) {
                binding.textActivityEnd.visibility = GONE
                val string = context.getString(R.string.text_home_selection_campaign_activity_deadline)
                binding.textSubtitle.text = String.format(string, item.subtitle)
                // Because let is inline, this return leaves updateView itself and skips the
                // finished-campaign branch below.
                return
            }

            binding.textActivityEnd.visibility = VISIBLE
            val string = context.getString(R.string.text_home_selection_campaign_result_publish)
            binding.textSubtitle.text = String.format(string, item.subtitle)
        }
    }

    fun setItemClick(clickListener: View.OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }
}
