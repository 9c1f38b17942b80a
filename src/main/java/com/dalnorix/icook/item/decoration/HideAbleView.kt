package com.dalnorix.icook.item.decoration

/**
 * Views that may collapse. The decorations cast them to BaseAdCardView and give them zero offsets
 * when the ad type is NO_AD.
 */
interface HideAbleView {
    /** True while the view shows nothing and should take no space in its list. */
    val isHidden: Boolean
}
