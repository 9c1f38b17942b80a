/*
 * Declares an Epoxy model view that inflates the full-screen fetching layout, which the device
 * list controller shows while loading.
 */
package com.dalnorix.icook.mijia.list

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.dalnorix.icook.R

@ModelView(defaultLayout = R.layout.view_fetching_full_screen)
class FetchingViewFullScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
