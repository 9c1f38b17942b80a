/*
 * Discuss button whose click listener is forwarded to an inner icon view; it also keeps a type
 * code that its Epoxy model reads after binding to choose the icon and label.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeDiscussButtonBinding
import io.reactivex.disposables.Disposable

class RecipeDetailDiscussButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelRecipeDiscussButtonBinding

    @JvmField
    val disposables: MutableList<Disposable> = mutableListOf()

    @JvmField
    var type: Int? = -1

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDiscussButtonBinding.bind(this)
    }

    fun setType(type: Int?) {
        // A null type is ignored, so the earlier value (starting at -1) is kept.
        if (type == null) return
        this.type = type
    }

    fun setRecipeId(recipeId: Int) {}

    /**
     * Needs onFinishInflate to have run first, because binding is lateinit.
     */
    fun setOnBtnClickListener(listener: OnClickListener?) {
        binding.iconView.setOnClickListener(listener)
    }
}
