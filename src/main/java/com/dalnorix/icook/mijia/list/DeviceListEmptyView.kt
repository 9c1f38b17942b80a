/*
 * Declares an Epoxy model view that inflates the empty-devices layout and adds no behaviour beyond
 * ConstraintLayout.
 */
package com.dalnorix.icook.mijia.list

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.dalnorix.icook.R

@ModelView(defaultLayout = R.layout.view_empty_devices)
class DeviceListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
