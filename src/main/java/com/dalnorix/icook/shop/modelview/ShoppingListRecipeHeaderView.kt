/*
 * A ConstraintLayout header row for one recipe in the shopping list that holds state but draws
 * nothing itself. onFinishInflate builds the view binding from the inflated children. The click
 * setters then route listeners to those children through that binding, so they may run only after
 * inflation. title, servings, isExpanded and showHint are plain fields: a bound model writes them
 * and then reads them back to fill the child views.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListRecipeHeaderBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListRecipeHeaderView
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    // Assigned in onFinishInflate; reading it before that throws, as with any lateinit property.
    lateinit var binding: ModelShoppingListRecipeHeaderBinding

    var title: String? = null

    // Starts at 1, while the model's own default is 0; a full bind from the model overwrites it
    // either way.
    var servings = 1

    // Names the JVM setter setIsExpanded instead of the setExpanded that Kotlin derives for an
    // is-prefixed property.
    @set:JvmName("setIsExpanded")
    var isExpanded = false

    var showHint = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looks up every child view; the id of the first missing one is reported
        var id = R.id.barrier
        // The barrier is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById<Barrier>(this, R.id.barrier) != null) {
            id = R.id.btn_chevron
            val btnChevron: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_chevron)
            if (btnChevron != null) {
                id = R.id.btn_decrease
                val btnDecrease: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_decrease)
                if (btnDecrease != null) {
                    id = R.id.btn_increase
                    val btnIncrease: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_increase)
                    if (btnIncrease != null) {
                        id = R.id.text_header_title
                        val textHeaderTitle: TextView? = ViewBindings.findChildViewById(this, R.id.text_header_title)
                        if (textHeaderTitle != null) {
                            id = R.id.text_hint
                            val textHint: TextView? = ViewBindings.findChildViewById(this, R.id.text_hint)
                            if (textHint != null) {
                                id = R.id.text_servings
                                val textServings: TextView? = ViewBindings.findChildViewById(this, R.id.text_servings)
                                if (textServings != null) {
                                    // This layout is passed both as the root and as
                                    // containerHeader, so the item click listener covers the whole
                                    // header.
                                    binding = ModelShoppingListRecipeHeaderBinding(this,
                                        btnChevron,
                                        btnDecrease,
                                        btnIncrease,
                                        this,
                                        textHeaderTitle,
                                        textHint,
                                        textServings
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, with id holding that child's id; for example, it
        // holds R.id.text_hint when the title view was found but the hint view was not.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Goes through binding, so it must not be called before onFinishInflate has run.
    fun setOnChevronClickListener(listener: OnClickListener?) {
        binding.btnChevron.setOnClickListener(listener)
    }

    fun setOnBtnDecreaseClickListener(listener: OnClickListener?) {
        binding.btnDecrease.setOnClickListener(listener)
    }

    fun setOnBtnIncreaseClickListener(listener: OnClickListener?) {
        binding.btnIncrease.setOnClickListener(listener)
    }

    // containerHeader is this view itself, so the listener fires for taps on the header outside
    // children that handle their own clicks.
    fun setOnItemClickListener(listener: OnClickListener?) {
        binding.containerHeader.setOnClickListener(listener)
    }
}
