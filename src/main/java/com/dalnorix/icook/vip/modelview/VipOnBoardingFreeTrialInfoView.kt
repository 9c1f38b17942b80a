/*
 * A ConstraintLayout subclass that adds nothing, built from a context and optional XML attributes.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class VipOnBoardingFreeTrialInfoView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0)
