/*
 * A plain View subclass that adds no drawing or behavior of its own.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class VipEntryDividerView constructor(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0)
