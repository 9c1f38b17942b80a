/*
 * Epoxy model that draws one List row. Epoxy creates the holder and calls its bindView, where
 * ButterKnife binds the views; bind then fills them from list, sends taps on the row to
 * onListClickListener, and sets the checkbox's left drawable from the selected flag.
 */
package com.dalnorix.icook.views.models

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dalnorix.icook.R
import com.dalnorix.icook.models.List

abstract class ListModel : EpoxyModelWithHolder<ListModel.ListViewHolder>() {
    /**
     * Both lateinit fields must be set before bind runs, or reading them throws.
     */
    lateinit var list: List
    lateinit var onListClickListener: OnListClickListener
    
    private var selected: Boolean = false
    
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
    fun getSelected(): Boolean = this.selected
    
    override fun bind(holder: ListViewHolder?) {
        super.bind(holder)
        holder?.let {
            it.populate(list)
            it.item.setOnClickListener {
                onListClickListener.onListClick(list)
            }
            
            // Selected rows show no left drawable and unselected rows show ic_text_checked. This
            // is separate from the isChecked state that populate takes from recipeInList.
            if (selected) {
                it.chk_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                it.chk_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_text_checked, 0, 0, 0)
            }
        }
    }
    
    override fun createNewHolder(): ListViewHolder = ListViewHolder()

    class ListViewHolder : EpoxyHolder() {
        @BindView(R.id.item)
        lateinit var item: View
        @BindView(R.id.chk_name)
        lateinit var chk_name: CheckBox
        @BindView(R.id.text_count)
        lateinit var text_count: TextView
    
        override fun bindView(view: View?) {
            view?.let {
                ButterKnife.bind(this, it)
            }
        }
    
        // The name is trimmed for display, so " Soups " shows as "Soups".
        fun populate(list: List) {
            chk_name.text = list.name.trim()
    
            text_count.text = list.recipesCount.toString()
    
            text_count.visibility = View.VISIBLE
            chk_name.visibility = View.VISIBLE
            chk_name.isChecked = list.recipeInList
        }
    }

    interface OnListClickListener {
        fun onListClick(list: List)
    }
}
