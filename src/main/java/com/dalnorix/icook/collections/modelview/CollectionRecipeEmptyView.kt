/*
 * A ConstraintLayout for the empty state of a recipe collection. It holds flags describing which
 * empty case applies and connects the browse button's click listener through the binding created
 * in onFinishInflate.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelCollectionRecipeEmptyViewBinding

class CollectionRecipeEmptyView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelCollectionRecipeEmptyViewBinding
    /**
     * The setter is renamed so that callers from Java see setIsLater instead of Kotlin's default
     * setLater.
     */
    @set:JvmName("setIsLater")
    var isLater: Boolean = false
    var hasCollection: Boolean = false
    var hasRecipeInLater: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionRecipeEmptyViewBinding.bind(this)
    }

    fun setOnBtnBrowsingRecipeClick(listener: OnClickListener?) {
        binding.btnBrowse.setOnClickListener(listener)
    }

}
