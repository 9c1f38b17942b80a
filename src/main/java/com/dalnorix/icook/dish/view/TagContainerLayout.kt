/*
 * Arranges tag views in wrapping rows, left to right, starting a new row when the next visible
 * child would cross the right padding edge; gone children are skipped. Tags are TagView children
 * made by addTag, whose state is 1 (cross icon, deletable) in append mode, else 2 (checkable) when
 * tagCheckable is set, else 0. In append mode an InputTagView is kept as the last child: addTag
 * inserts before it, inputTag looks for it there, and the setters recreate it after clearing.
 * onMeasure and onLayout walk the children with the same wrap test, and the listeners held here
 * are read by the child views when tapped.
 */
package com.dalnorix.icook.dish.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelTagViewBinding
import com.dalnorix.icook.dish.OnTagAppendInnerListener
import com.dalnorix.icook.dish.OnTagChangeListener
import com.dalnorix.icook.dish.OnTagCheckListener
import com.dalnorix.icook.dish.OnTagClickListener
import com.dalnorix.icook.dish.OnTagClickInnerListener

import kotlin.math.max

class TagContainerLayout(context: Context, attrs: AttributeSet?): ViewGroup(context, attrs, R.attr.tagGroupStyle) {
    private val inputTagAtEnd: Boolean
    private val checkable: Boolean
    private val horizontalSpacing: Int
    private val verticalSpacing: Int

    var onTagChangeListener: OnTagChangeListener? = null
    var onTagCheckListener: OnTagCheckListener? = null
    /**
     * Compared with the number of tags, not counting the input tag, only when the input tag is
     * created or reset after an append.
     */
    var maxTagCount = Int.MAX_VALUE
    var inputEnabled = true
    private var lastRowOffset = 0

    /**
     * The property initializers above run first, so an input tag created here gets the default
     * maxTagCount and inputEnabled, because callers can only change them after construction.
     */
    init {
        val baseSpace = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics)
        val baseLineSpace = baseSpace
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TagGroup, R.attr.tagGroupStyle, R.style.TagGroup
        )
        try {
            // TagGroup's append mode is the trailing input tag.
            inputTagAtEnd = a.getBoolean(R.styleable.TagGroup_atg_isAppendMode, false)
            checkable = context.obtainStyledAttributes(attrs, R.styleable.TagContainerLayout).run {
                getBoolean(R.styleable.TagContainerLayout_tagCheckable, false).also { recycle() }
            }

            horizontalSpacing = a.getDimension(R.styleable.TagGroup_atg_horizontalSpacing, baseSpace).toInt()
            verticalSpacing = a.getDimension(R.styleable.TagGroup_atg_verticalSpacing, baseLineSpace).toInt()
        } finally {
            a.recycle()
        }

        if (inputTagAtEnd) {
            this.addInputTag()
        }
    }

    /**
     * Throws when an input tag already exists, so any rebuild must remove all views first, as both
     * setters do.
     */
    fun addInputTag() {
        if (inputTag != null) {
            throw IllegalStateException("Already has a INPUT tag in group.")
        }
        val inputTagView = InputTagView(
            context, inputEnabled
        ).apply {
            // childCount does not yet include this view here, so with maxTagCount 3 and three tags
            // the argument is 3 < 3, which is false.
            this.updateStyle(this@TagContainerLayout.childCount < maxTagCount, false)
            this.setOnTagAppendListener(object : OnTagAppendInnerListener {
                override fun onTagAppend(tag: String) {
                    // A typed tag is inserted before the input view, reported, and then the input
                    // is reset. childCount here includes the input view, so with maxTagCount 3 the
                    // third tag gives 4 <= 3, which is false, matching the check made at creation.
                    this@TagContainerLayout.inputTag?.also { tagView ->
                        this@TagContainerLayout.addTag(tag, false)
                        onTagChangeListener?.onTagAdded(tag)
                        tagView.resetInput(this@TagContainerLayout.childCount <= maxTagCount)
                    }
                }
            })
        }
        addView(inputTagView)
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
    }

    fun addTag(tag: CharSequence, checked: Boolean) {
        // Append mode wins: a group that is both append-mode and checkable makes state 1 tags.
        val axType = if (inputTagAtEnd) 1 else if (checkable) 2 else 0
        val tagView = TagView(context).apply {
            state = axType
            charSequence = tag
            this@apply.checked = checked
            // attaches the inflated layout to the tag view itself
            binding = ModelTagViewBinding.inflate(LayoutInflater.from(this@apply.context), this@apply, true)
        }
        // State 2 tags start in the look of their initial checked value, and TagView.onClick
        // switches between the same two looks.
        tagView.binding.apply {
            textTag.text = tag
            when(tagView.state) {
                0 -> {
                    textTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                1 -> {
                    textTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cross_with_solid_circle_10dp, 0)
                }
                2 -> {
                    textFlag.visibility = View.GONE
                    if (checked) {
                        root.setBackgroundResource(R.drawable.background_black_rounded_corner_16dp)
                        textTag.setTextColor(tagView.context.getColor(R.color.ic_white_color))
                    } else {
                        root.setBackgroundResource(R.drawable.background_light_brown_2_rounded_corner_16dp)
                        textTag.setTextColor(tagView.context.getColor(R.color.ic_black_color))
                    }
                }
            }

            // Taps anywhere on the inflated root go to TagView.onClick.
            root.setOnClickListener(tagView)
        }
        // Inserting one place before the end keeps the input tag last, which inputTag depends on.
        val index = if (inputTag != null) childCount - 1 else childCount
        // TagView runs its delete and check branches only when this listener is non-null.
        tagView.onTagClickInnerListener = object : OnTagClickInnerListener {}
        addView(tagView, index)
    }

    /**
     * Clearing also removes the input tag, so it is added back after the tags to stay last.
     */
    fun setTags(tagList: List<String>) {
        removeAllViews()
        for (tag in tagList) {
            addTag(tag, false)
        }
        if (inputTagAtEnd) {
            addInputTag()
        }
    }

    fun setTagsAndChecked(tagList: ArrayList<String>, checkedTagList: ArrayList<String>) {
        removeAllViews()
        for (tag in tagList) {
            // Matching is by string equality, so repeated names in tagList are all checked when
            // the name is in checkedTagList.
            addTag(tag, checkedTagList.contains(tag))
        }
        if (inputTagAtEnd) {
            addInputTag()
        }
    }

    fun setTags(tagList: List<String>, checkedTagList: List<String>) =
        setTagsAndChecked(ArrayList(tagList), ArrayList(checkedTagList))

    /**
     * The JVM name avoids a clash with the setter generated for the onTagCheckListener property,
     * which has the same signature.
     */
    @JvmName("putOnTagCheckListener")
    fun setOnTagCheckListener(listener: OnTagCheckListener?) {
        onTagCheckListener = listener
    }

    /**
     * Places children at the sizes set in onMeasure. Each row break moves down by the tallest
     * child of the row above plus twice verticalSpacing. A first child wider than the space still
     * breaks, so it starts 2 × verticalSpacing below paddingTop.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val containerWidth = r - l
        var offsetX = paddingLeft
        val maxRight = containerWidth - paddingRight
        var offsetY = paddingTop
        var maxHeightInLine = 0

        for (i in 0 until childCount) {
            val tagView = getChildAt(i)
            val childWidth = tagView.measuredWidth
            val childHeight = tagView.measuredHeight
            if (tagView.visibility == GONE) {
                continue
            }
            if (offsetX + childWidth > maxRight) {
                // newline
                offsetX = paddingLeft
                offsetY += maxHeightInLine + verticalSpacing + verticalSpacing
                maxHeightInLine = childHeight
            } else {
                maxHeightInLine = max(maxHeightInLine, childHeight)
            }
            tagView.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight)
            offsetX += childWidth + horizontalSpacing
        }
    }

    /**
     * Content width is sizeWidth minus the horizontal padding. Example: with 300 px free, 100 px
     * tags and 8 px spacing, the running widths are 108 and 216, and the third tag wraps because
     * 216 + 100 > 300. The spacing after the last tag is counted in the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var height = 0
        var width = 0
        var rowMaxHeight = 0
        var rowCount = 0

        for (i in 0 until childCount) {
            val tagView = getChildAt(i)
            var childWidth = tagView.measuredWidth
            var childHeight = tagView.measuredHeight
            if (tagView.visibility == GONE) {
                continue
            }
            if (width + childWidth > sizeWidth - paddingLeft - paddingRight) {
                // new line
                width = 0
                height += rowMaxHeight + verticalSpacing + verticalSpacing
                rowMaxHeight = childHeight
                rowCount++
            } else {
                // not new line
                rowMaxHeight = max(rowMaxHeight, childHeight)
            }
            width += childWidth + horizontalSpacing
        }

        height += rowMaxHeight
        // Top of the last row within the content area, before padding is added.
        lastRowOffset = height - rowMaxHeight
        height += paddingTop + paddingBottom

        // A single row reports its own width, while any wrap claims the full available width.
        if (rowCount == 0) {
            // one line only.
            width += paddingLeft + paddingRight
        } else {
            width = sizeWidth
        }

        // EXACTLY specs replace the computed size. Other modes keep it, even when it is larger
        // than the given size.
        width = if (modeWidth == MeasureSpec.EXACTLY) {
            sizeWidth
        } else width

        height = if (modeHeight == MeasureSpec.EXACTLY) {
            sizeHeight
        } else height

        setMeasuredDimension(width, height)
    }

    /**
     * Null outside append mode, or when the last child is not an InputTagView, for example during
     * a rebuild before addInputTag runs.
     */
    val inputTag: InputTagView?
        get() {
            if (inputTagAtEnd) {
                return getChildAt(childCount - 1).takeIf { it is InputTagView } as? InputTagView
            }
            return null
        }
}
