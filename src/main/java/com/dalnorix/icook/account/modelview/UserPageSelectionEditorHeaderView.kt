/*
 * Plain ConstraintLayout with no behavior of its own, inflated from XML through the two-argument
 * constructor.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class UserPageSelectionEditorHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0)
