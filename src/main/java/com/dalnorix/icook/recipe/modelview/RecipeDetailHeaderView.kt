/*
 * Header view that stores the servings, exclusivity, type and count values set on it from outside,
 * and forwards edit and more click listeners to two icon views. The stored values can be read
 * outside the class but changed only through their setters, and nothing in this class draws them.
 * A PrefDaemon is obtained through Koin injection.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelRecipeDetailHeaderBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0), KoinComponent {

    lateinit var binding: ModelRecipeDetailHeaderBinding
    /**
     * Koin's inject resolves this lazily, so a missing definition fails only when the property is
     * first read.
     */
    val prefDaemon: PrefDaemon by inject()
    var isExclusiveRecipe: Boolean = false
        private set

    /**
     * Starts at 0; setServings(null) sets it back to 0, as no servings.
     */
    var servings: Int? = 0
        private set

    /**
     * type and count both start at -1 until their setters run.
     */
    var type: Int = -1
        private set

    var count: Int = -1
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDetailHeaderBinding.bind(this)
    }

    fun setServings(servings: Int?) {
        if (servings == null) {
            this.servings = 0
            return
        }
        this.servings = servings
    }

    fun setIsExclusiveRecipe(isExclusiveRecipe: Boolean) {
        this.isExclusiveRecipe = isExclusiveRecipe
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setBtnEditClick(clickListener: OnClickListener?) {
        // firstIconView takes the edit listener, and secondIconView takes the more listener below.
        binding.firstIconView.setOnClickListener(clickListener)
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setBtnMoreClick(clickListener: OnClickListener?) {
        binding.secondIconView.setOnClickListener(clickListener)
    }
}
