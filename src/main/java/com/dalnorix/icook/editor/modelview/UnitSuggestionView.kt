/*
 * A FrameLayout for one unit suggestion. It stores the unit text and a marked flag that its Epoxy
 * model sets, and builds its binding from the single text view when inflation finishes, throwing
 * if that view is absent. The model's handlePostBind reads these fields to style and fill the
 * text.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorUnitSuggestionBinding

class UnitSuggestionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var binding: ModelEditorUnitSuggestionBinding

    lateinit var unit: String

    @JvmField
    var isMarked = false

    fun setIsMarked(isMarked: Boolean) {
        this.isMarked = isMarked
    }

    /**
     * The listener is set on the whole frame, so a tap anywhere in the item triggers it.
     */
    fun setOnItemClick(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val textView = ViewBindings.findChildViewById<TextView>(this, R.id.text_unit)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_unit))
        binding = ModelEditorUnitSuggestionBinding(this, textView)
    }
}
