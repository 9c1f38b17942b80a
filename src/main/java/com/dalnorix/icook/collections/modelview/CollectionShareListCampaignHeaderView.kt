/*
 * An empty ConstraintLayout subclass whose content and look come wholly from the layout it is
 * inflated with.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CollectionShareListCampaignHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

}
