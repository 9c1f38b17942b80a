/*
 * Renders one carousel tile in one of two modes. The setters only store values, and updateUi then
 * pushes them into the bound views. In sticky mode the tile shows an add icon and a create label,
 * and hides the cover and the count. Otherwise it shows the cover, name and recipe count. Call the
 * setters before updateUi, and call both only after inflation.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionCarouselItemBinding
import com.dalnorix.icook.utils.FrescoUtils

// model_collection_carousel_item.xml
class CollectionCarouselItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ModelCollectionCarouselItemBinding
    /**
     * Must be assigned before updateUi runs in non-sticky mode, or reading it throws.
     */
    lateinit var collectionName: String
    private var collectionId = 0
    private var collectionCover: String? = null
    private var sticky = false
    private var recipeCount = 0

    fun updateUi() {
        if (sticky) { // 是否要顯示「創建」按鈕
            binding.imgCollectionAdd.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the cover's space in the layout while hiding it.
            binding.imgCollectionCover.visibility = View.INVISIBLE
            binding.textCollectionName.text = context.getString(R.string.text_collection_create)
            binding.textRecipeCount.visibility = View.GONE
        } else {
            binding.imgCollectionAdd.visibility = View.GONE
            binding.imgCollectionCover.visibility = View.VISIBLE
            // A null or empty cover falls back to a bundled placeholder drawable, loaded through
            // its resource URI.
            if (collectionCover.isNullOrEmpty()) {
                val request = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recipe_cover_placeholder_xml)
                    .build()
                binding.imgCollectionCover.setImageURI(request.sourceUri)
            } else {
                FrescoUtils.loadImage(binding.imgCollectionCover, collectionCover)
            }
            binding.textCollectionName.text = collectionName
            // The count is shown as a bare number, for example "5", with no label.
            binding.textRecipeCount.text = recipeCount.toString()
            binding.textRecipeCount.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionCarouselItemBinding.bind(this)
    }

    fun setCollectionCover(collectionCover: String?) {
        this.collectionCover = collectionCover
    }

    fun setCollectionId(collectionId: Int) {
        this.collectionId = collectionId
    }

    fun setIsSticky(isSticky: Boolean) {
        sticky = isSticky
    }

    fun setOnCollectionItemClick(listener: OnClickListener?) {
        binding.rootLayout.setOnClickListener(listener)
    }

    fun setRecipeCount(recipeCount: Int) {
        this.recipeCount = recipeCount
    }
}
