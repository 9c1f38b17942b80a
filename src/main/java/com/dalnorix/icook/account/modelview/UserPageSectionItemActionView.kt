/*
 * Row view for a user-page section action. After inflation it checks that btn_action exists and
 * then creates the binding. isEmpty and type are state set from outside, and the click listener is
 * forwarded to the action button.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSectionItemActionBinding
import com.dalnorix.icook.views.IconTextView

class UserPageSectionItemActionView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelUserPageSectionItemActionBinding

    /**
     * Renames the JVM setter to setIsEmpty, so Java or generated callers use that name.
     */
    @set:JvmName("setIsEmpty")
    var isEmpty: Boolean = false

    /**
     * Reading type before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    fun setOnActionClickListener(listener: View.OnClickListener?) {
        binding.btnAction.setOnClickListener(listener)
    }

    /**
     * binding is assigned only when btn_action is found; otherwise inflation fails with the
     * resource name, and setOnActionClickListener cannot be used.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val btnAction = ViewBindings.findChildViewById<android.view.View>(this, R.id.btn_action) as IconTextView?
        if (btnAction == null) {
            val resourceName = resources.getResourceName(R.id.btn_action)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            binding = ModelUserPageSectionItemActionBinding.bind(this)
        }
    }
}
