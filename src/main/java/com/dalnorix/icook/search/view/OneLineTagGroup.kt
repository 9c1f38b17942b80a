/*
 * TagGroup variant that lays its tags out in a single row and stops at the first tag that does not
 * fit instead of wrapping. Its height is the first child's measured height plus vertical padding,
 * unless the parent fixes it exactly.
 */
package com.dalnorix.icook.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.R
import me.gujun.android.taggroup.TagGroup

class OneLineTagGroup : TagGroup {

  constructor(context: Context, attrs: AttributeSet?): this(context, attrs, R.attr.tagGroupStyle)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    var xOffset = paddingLeft
    val widthLimit = (r - l) - paddingRight
    val yStart = paddingTop
    for (i in 0..childCount-1) {
      val child = getChildAt(i)
      val width = child.measuredWidth
      val height = child.measuredHeight
      // Gone children take no space and add no gap.
      if (child.visibility == View.GONE) continue
      val right = xOffset + width
      // Stops at the first overflowing tag, so later narrower tags are hidden too. Example:
      // paddingLeft 16, limit 300, tags 120 and 150 wide, gap 24px: the first goes at 16..136, the
      // next would end at 310 and nothing more is placed.
      if (right > widthLimit) break
      child.layout(xOffset, yStart, xOffset + width, yStart + height)
      xOffset += width + dp2px(8f).toInt()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
    val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
    measureChildren(widthMeasureSpec, heightMeasureSpec)
    val count = childCount
    var height = 0
    if (count > 0) {
      // Only the first child sets the row height, even if it is gone.
      height = getChildAt(0).measuredHeight
    }
    // Width always takes the full size offered by the spec.
    val selfWidth = maxWidth
    val selfHeight: Int
    selfHeight = if (heightMode == MeasureSpec.EXACTLY) {
      maxHeight
    } else {
      height + paddingTop + paddingBottom
    }
    setMeasuredDimension(selfWidth, selfHeight)
  }
}
