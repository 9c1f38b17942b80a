/*
 * Hosts a tag container from a bound layout and passes listeners and tag lists through to it. The
 * binding only exists once inflation finishes, so every setter must run after that.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelDishEditorTagGroupBinding
import com.dalnorix.icook.dish.OnTagChangeListener
import com.dalnorix.icook.dish.OnTagClickListener

class DishEditorTagGroupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelDishEditorTagGroupBinding

    /**
     * Binds the inflated children here. Calling any setter before this runs throws, because
     * binding is lateinit.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishEditorTagGroupBinding.bind(this)
    }

    fun setOnTagChangeListener(onTagChangeListener: OnTagChangeListener?) {
        binding.layoutTagContainer.setOnTagChangeListener(onTagChangeListener)
    }

    fun setOnTagClickListener(onTagClickListener: OnTagClickListener?) {
        binding.layoutTagContainer.setOnTagClickListener(onTagClickListener)
    }

    /**
     * Clears the old tag views before loading the new list, caps the container at 10 tags, and
     * then renders them.
     */
    fun setTags(tags: ArrayList<String>) {
        binding.layoutTagContainer.removeAllViews()
        binding.layoutTagContainer.setMaxTagCount(10)
        binding.layoutTagContainer.setTags(tags)
        binding.layoutTagContainer.renderTags()
    }

}
