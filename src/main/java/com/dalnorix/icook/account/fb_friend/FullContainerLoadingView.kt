/*
 * A ConstraintLayout with no behaviour of its own, built with style attribute 0.
 */
package com.dalnorix.icook.account.fb_friend

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FullContainerLoadingView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0)
