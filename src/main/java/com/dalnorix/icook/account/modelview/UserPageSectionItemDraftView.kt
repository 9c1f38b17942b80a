/*
 * View for a draft card. It stores title, cover and description as plain fields and creates its
 * binding in onFinishInflate. Nothing here copies those fields into the binding; the view itself
 * only sets the root's click listener.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageSectionItemDraftBinding

class UserPageSectionItemDraftView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0) {

    /**
     * lateinit, so it is usable only after onFinishInflate.
     */
    lateinit var binding: ModelUserPageSectionItemDraftBinding

    var title: String? = null

    var cover: String? = null

    var description: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageSectionItemDraftBinding.bind(this)
    }

    /**
     * Needs binding, so it must run after inflation.
     */
    fun setOnItemClickListener(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }
}
