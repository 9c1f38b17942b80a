/*
 * Lays out up to three child TextViews in a ConstraintLayout: a background icon, an icon drawn
 * over it and a text label. They are configured from XML attributes or setters. The private fields
 * hold all state: updateViews copies text, size, color, shadow, typeface and visibility onto the
 * children, while updateConstraints rebuilds the ConstraintSet that puts the icon above, below,
 * before, after or alone relative to the label. Each setter stores its value, converting sp or dp
 * to pixels where needed, then calls whichever refresher reads that value. Construction adds the
 * children, parses attributes (which ends in updateViews), then builds constraints. Getters return
 * the stored values, so sizes come back in pixels.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FontManager

class IconTextView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    // Icon properties
    private var iconText: String = ""
    /**
     * Pixels. From XML the fallback is 16sp in pixels; this 0 initializer survives only when attrs
     * is null.
     */
    private var iconSize: Float = 0f
    private var iconColor: Int = Color.BLACK
    /**
     * A radius of 0 or less means no icon shadow. Only XML sets the shadow values, since the class
     * has no setters for them.
     */
    private var iconShadowRadius: Float = 0f
    private var iconShadowDx: Float = 0f
    private var iconShadowDy: Float = 0f
    private var iconShadowColor: Int = Color.TRANSPARENT
    /**
     * One of the POSITION_ constants. updateViews reads it to hide the label in overlay mode;
     * updateConstraints reads it to choose the layout.
     */
    private var iconPosition: Int = POSITION_TOP
    /**
     * Pixel gap between the anchor view and the label, truncated to whole pixels when used as a
     * constraint margin.
     */
    private var iconSpacing: Float = 0f

    /**
     * When non-empty, the background view is shown and becomes the anchor that both the icon and
     * the label are placed against. When empty, the background view is hidden and the icon itself
     * is the anchor.
     */
    private var backgroundIconText: String = ""
    /**
     * Pixels; the XML fallback is also 0, unlike iconSize.
     */
    private var backgroundIconSize: Float = 0f
    private var backgroundIconColor: Int = Color.BLACK
    /**
     * Alpha of the whole background view. The XML fallback is 0.3; only setBackgroundIconAlpha
     * clamps it to 0..1.
     */
    private var backgroundIconAlpha: Float = 1.0f

    // Display text properties
    private var displayText: String = ""
    /**
     * Pixels for the label; the XML fallback is 14sp in pixels.
     */
    private var textSize: Float = 0f
    /**
     * Used only while the label shows displayText. While the hint stands in, textColorHint is used
     * instead.
     */
    private var textColor: Int = Color.BLACK
    /**
     * Typeface style int. updateViews maps BOLD, ITALIC and BOLD_ITALIC to typefaces and anything
     * else to Typeface.DEFAULT.
     */
    private var textStyle: Int = Typeface.NORMAL
    private var displayTextShadowRadius: Float = 0f
    private var displayTextShadowDx: Float = 0f
    private var displayTextShadowDy: Float = 0f
    private var displayTextShadowColor: Int = Color.TRANSPARENT
    /**
     * 0 means centered. TEXT_ALIGNMENT_START (1) and TEXT_ALIGNMENT_END (2) become horizontal bias
     * 0 and 1, and only for the START and END icon positions.
     */
    private var displayTextAlignment: Int = 0

    /**
     * Shown in the label, in textColorHint, whenever displayText is empty and this is not.
     */
    private var hint: String = ""
    private var textColorHint: Int = Color.GRAY

    // Internal views
    @JvmField
    val backgroundIconTextView: TextView

    /**
     * Public so callers can reach the child views directly. Any property that updateViews sets
     * will be overwritten by its next run.
     */
    @JvmField
    val iconTextView: TextView

    @JvmField
    val displayTextView: TextView

    /**
     * Order matters: the children must be added before updateConstraints clones the layout, and
     * setupAttributes must fill the fields before either refresher reads them. The field
     * initializers above have already run at this point.
     */
    init {
        backgroundIconTextView = TextView(context).apply {
            // ConstraintSet keys every constraint by view id, so the three children need fixed,
            // distinct ids.
            id = 1000
            gravity = Gravity.CENTER
            // Both icon views render their text in the typeface from FontManager.loadIconFont; the
            // label instead gets its typeface from textStyle in updateViews.
            typeface = FontManager.loadIconFont(context)
            // Wrap-content size; position comes only from the constraints built in
            // updateConstraints.
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        iconTextView = TextView(context).apply {
            id = 1001
            gravity = Gravity.CENTER
            typeface = FontManager.loadIconFont(context)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        displayTextView = TextView(context).apply {
            id = 1002
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        // Add order is draw order: the background icon is drawn first, the icon over it, and the
        // label last.
        addView(backgroundIconTextView)
        addView(iconTextView)
        addView(displayTextView)

        setupAttributes(attrs)
        updateConstraints()
    }

    /**
     * Copies every attribute into its field, with dimension fallbacks converted to pixels. A null
     * attrs skips all reading, so the field initializers stay. Always ends with updateViews but
     * leaves constraints to the caller.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The TypedArray comes from a pool and must be recycled; the finally block does so
            // even if a read throws.
            context.obtainStyledAttributes(it, R.styleable.IconTextView).apply {
                try {
                    // Text attributes
                    iconText = getString(R.styleable.IconTextView_iconText) ?: ""
                    displayText = getString(R.styleable.IconTextView_displayText) ?: ""

                    // Icon attributes
                    iconSize = getDimension(
                        R.styleable.IconTextView_iconSize,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
                    )
                    iconColor = getColor(R.styleable.IconTextView_iconColor, context.getColor(R.color.ic_black_color))

                    // Display text attributes
                    textSize = getDimension(
                        R.styleable.IconTextView_textSizeSP,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
                    )
                    // The XML fallback is the white color resource, whereas the field initializer
                    // is black.
                    textColor = getColor(R.styleable.IconTextView_textColor, context.getColor(R.color.white))

                    textStyle = getInt(R.styleable.IconTextView_textStyle, Typeface.NORMAL)

                    // Position and spacing attributes
                    iconPosition = getInt(R.styleable.IconTextView_iconPosition, 0)
                    // Fallback 4dp in pixels, e.g. 8 px at density 2. setIconSpacing converts from
                    // dp the same way.
                    iconSpacing = getDimension(
                        R.styleable.IconTextView_iconSpacing,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
                    )

                    // Shadow attributes
                    iconShadowRadius = getDimension(R.styleable.IconTextView_iconShadowRadius, 0f)
                    iconShadowDx = getDimension(R.styleable.IconTextView_iconShadowDx, 0f)
                    iconShadowDy = getDimension(R.styleable.IconTextView_iconShadowDy, 0f)
                    iconShadowColor = getColor(R.styleable.IconTextView_iconShadowColor, Color.TRANSPARENT)

                    displayTextShadowRadius = getDimension(R.styleable.IconTextView_displayTextShadowRadius, 0f)
                    displayTextShadowDx = getDimension(R.styleable.IconTextView_displayTextShadowDx, 0f)
                    displayTextShadowDy = getDimension(R.styleable.IconTextView_displayTextShadowDy, 0f)
                    displayTextShadowColor = getColor(R.styleable.IconTextView_displayTextShadowColor, Color.TRANSPARENT)

                    // Defaults to 0, which both alignment branches in updateConstraints treat as
                    // center (bias 0.5).
                    displayTextAlignment = getInt(R.styleable.IconTextView_displayTextAlignment, 0)

                    // Hint attributes
                    hint = getString(R.styleable.IconTextView_hint) ?: ""
                    textColorHint = getColor(R.styleable.IconTextView_textColorHint, context.getColor(android.R.color.darker_gray))

                    // Background icon attributes
                    backgroundIconText = getString(R.styleable.IconTextView_backgroundIcon) ?: ""
                    // No sp or dp fallback here: a missing backgroundIconSize leaves a 0 px text
                    // size.
                    backgroundIconSize = getDimension(R.styleable.IconTextView_backgroundIconSize, 0f)
                    backgroundIconColor = getColor(R.styleable.IconTextView_backgroundIconColor, context.getColor(R.color.ic_black_color))
                    // Used as given, without the 0..1 clamp that setBackgroundIconAlpha applies.
                    backgroundIconAlpha = getFloat(R.styleable.IconTextView_backgroundIconAlpha, 0.3f)
                } finally {
                    recycle()
                }
            }
        }
        // Runs even when attrs is null, so the children still receive the initializer values.
        updateViews()
    }

    /**
     * Writes the whole current state onto the three children on every call, so any setter can call
     * it after changing one field. It never touches constraints, so changes that move views also
     * need updateConstraints.
     */
    private fun updateViews() {
        // Background icon
        backgroundIconTextView.apply {
            text = backgroundIconText
            // Sizes are stored in pixels, so the unit passed must be PX. Passing sp would scale
            // them a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, backgroundIconSize)
            setTextColor(backgroundIconColor)
            alpha = backgroundIconAlpha
            // GONE rather than INVISIBLE, so an empty background icon takes no space.
            visibility = if (backgroundIconText.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Icon
        iconTextView.apply {
            text = iconText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize)
            setTextColor(iconColor)
            visibility = if (iconText.isEmpty()) View.GONE else View.VISIBLE
            // A radius of 0 or less goes to the else branch, which passes radius 0 to remove any
            // shadow layer set earlier.
            if (iconShadowRadius > 0) {
                setShadowLayer(
                    iconShadowRadius,
                    iconShadowDx,
                    iconShadowDy,
                    iconShadowColor
                )
            } else {
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
        }

        // Display text
        val finalDisplayText = if (displayText.isEmpty() && hint.isNotEmpty()) hint else displayText
        val finalTextColor = if (displayText.isEmpty() && hint.isNotEmpty()) textColorHint else textColor
        // Maps the stored int: 1 (BOLD) to DEFAULT_BOLD, 2 and 3 to DEFAULT with ITALIC or
        // BOLD_ITALIC, and NORMAL or any other value to DEFAULT.
        val finalTypeface = when (textStyle) {
            Typeface.BOLD -> Typeface.DEFAULT_BOLD
            Typeface.ITALIC -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
            Typeface.BOLD_ITALIC -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            else -> Typeface.DEFAULT
        }

        displayTextView.apply {
            text = finalDisplayText
            // Qualified because inside apply a bare textSize would mean the TextView's own
            // property, not this view's stored pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@IconTextView.textSize)
            setTextColor(finalTextColor)
            typeface = finalTypeface
            if (displayTextShadowRadius > 0) {
                setShadowLayer(
                    displayTextShadowRadius,
                    displayTextShadowDx,
                    displayTextShadowDy,
                    displayTextShadowColor
                )
            } else {
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
            // Hidden when there is neither text nor hint, and always in POSITION_OVERLAY, where
            // updateConstraints gives the label no constraints. hint is qualified because TextView
            // has its own hint property.
            visibility = if ((displayText.isEmpty() && this@IconTextView.hint.isEmpty()) || iconPosition == POSITION_OVERLAY) View.GONE else View.VISIBLE
        }
    }

    /**
     * Reads iconPosition, iconSpacing, backgroundIconText and displayTextAlignment. It runs only
     * from init, setIconPosition, setIconSpacing, setBackgroundIcon and setDisplayTextAlignment.
     */
    private fun updateConstraints() {
        // Rebuilt on every call from the current layout. The when below adds connections for
        // exactly one iconPosition, and applyTo at the end sets the children's constraints in one
        // step.
        val constraintSet = ConstraintSet().apply {
            // Starts from the children's current constraints with the anchors and text bias of an
            // earlier layout cleared, so only the connections below apply.
            clone(this@IconTextView)
            for (child in intArrayOf(backgroundIconTextView.id, iconTextView.id, displayTextView.id)) {
                for (anchor in intArrayOf(ConstraintSet.TOP, ConstraintSet.BOTTOM, ConstraintSet.START, ConstraintSet.END)) {
                    clear(child, anchor)
                }
            }
            setHorizontalBias(displayTextView.id, 0.5f)
        }

        // Truncated toward zero: for example, 3.5dp at density 2.5 is 8.75 px and becomes an 8 px
        // margin.
        val spacing = iconSpacing.toInt()

        // In every branch the anchor is the background icon when backgroundIconText is non-empty,
        // and the icon otherwise. With a background icon, the icon is pinned to all four of its
        // edges so it sits centered over it. An iconPosition outside 0..4 matches no branch and
        // leaves only the cleared constraints.
        when (iconPosition) {
            // Vertical stack: the anchor is at the parent's top and centered horizontally. The
            // label sits spacing below the anchor, centered, and tied to the parent's bottom.
            POSITION_TOP -> {
                if (backgroundIconText.isNotEmpty()) {
                    constraintSet.apply {
                        // Background icon at top of parent
                        connect(backgroundIconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(backgroundIconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(backgroundIconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                        // Normal icon over background icon
                        connect(iconTextView.id, ConstraintSet.TOP, backgroundIconTextView.id, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.START, backgroundIconTextView.id, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, backgroundIconTextView.id, ConstraintSet.END)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, backgroundIconTextView.id, ConstraintSet.BOTTOM)

                        // Display text below background icon
                        connect(displayTextView.id, ConstraintSet.TOP, backgroundIconTextView.id, ConstraintSet.BOTTOM, spacing)
                    }
                } else {
                    constraintSet.apply {
                        connect(iconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(displayTextView.id, ConstraintSet.TOP, iconTextView.id, ConstraintSet.BOTTOM, spacing)
                    }
                }
                // Shared by both cases: the label is tied to both parent sides, so it is centered
                // at the reset bias of 0.5, and it closes the vertical chain at the bottom.
                constraintSet.apply {
                    connect(displayTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(displayTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(displayTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }

            // Mirror of TOP: the label is pinned to the parent's top, and the anchor sits spacing
            // below it and ties to the parent's bottom.
            POSITION_BOTTOM -> {
                if (backgroundIconText.isNotEmpty()) {
                    constraintSet.apply {
                        // Background icon below display text
                        connect(backgroundIconTextView.id, ConstraintSet.TOP, displayTextView.id, ConstraintSet.BOTTOM, spacing)
                        connect(backgroundIconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(backgroundIconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(backgroundIconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                        // Normal icon over background icon
                        connect(iconTextView.id, ConstraintSet.TOP, backgroundIconTextView.id, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.START, backgroundIconTextView.id, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, backgroundIconTextView.id, ConstraintSet.END)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, backgroundIconTextView.id, ConstraintSet.BOTTOM)
                    }
                } else {
                    constraintSet.apply {
                        // With no background icon, the plain icon takes the anchor role: spacing
                        // below the label and tied to the parent's bottom.
                        connect(iconTextView.id, ConstraintSet.TOP, displayTextView.id, ConstraintSet.BOTTOM, spacing)
                        connect(iconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }
                }
                // The label gets no bottom constraint in this position; the anchor below it ties
                // to the parent's bottom instead.
                constraintSet.apply {
                    // Display text at top of parent
                    connect(displayTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(displayTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(displayTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
            }

            // Horizontal row: the anchor is at the parent's start and centered vertically. The
            // label starts spacing after it and extends to the parent's end.
            POSITION_START -> {
                if (backgroundIconText.isNotEmpty()) {
                    constraintSet.apply {
                        // Background icon at start of parent
                        connect(backgroundIconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(backgroundIconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(backgroundIconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                        // Normal icon over background icon
                        connect(iconTextView.id, ConstraintSet.TOP, backgroundIconTextView.id, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.START, backgroundIconTextView.id, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, backgroundIconTextView.id, ConstraintSet.END)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, backgroundIconTextView.id, ConstraintSet.BOTTOM)

                        // Display text after background icon
                        connect(displayTextView.id, ConstraintSet.START, backgroundIconTextView.id, ConstraintSet.END, spacing)
                    }
                } else {
                    constraintSet.apply {
                        connect(iconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(displayTextView.id, ConstraintSet.START, iconTextView.id, ConstraintSet.END, spacing)
                    }
                }
                constraintSet.apply {
                    connect(displayTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(displayTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(displayTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    // Bias places the label within the space from the anchor's end plus spacing to
                    // the parent's end. 0 keeps it right after the icon, 1 pushes it to the
                    // parent's end, and 0.5 (any other alignment, including the default 0) centers
                    // it in that space.
                    setHorizontalBias(
                        displayTextView.id,
                        when (displayTextAlignment) {
                            TEXT_ALIGNMENT_START -> 0f
                            TEXT_ALIGNMENT_END -> 1f
                            else -> 0.5f
                        }
                    )
                }
            }

            // Mirror of START: the anchor sits at the parent's end, and the label ends spacing
            // before it while its start ties to the parent's start.
            POSITION_END -> {
                if (backgroundIconText.isNotEmpty()) {
                    constraintSet.apply {
                        // Background icon at end of parent
                        connect(backgroundIconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(backgroundIconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(backgroundIconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                        // Normal icon over background icon
                        connect(iconTextView.id, ConstraintSet.TOP, backgroundIconTextView.id, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.START, backgroundIconTextView.id, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, backgroundIconTextView.id, ConstraintSet.END)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, backgroundIconTextView.id, ConstraintSet.BOTTOM)

                        // Display text before background icon
                        connect(displayTextView.id, ConstraintSet.END, backgroundIconTextView.id, ConstraintSet.START, spacing)
                    }
                } else {
                    constraintSet.apply {
                        connect(iconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(iconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        // The margin on the label's end keeps spacing pixels between the label and
                        // the icon's start.
                        connect(displayTextView.id, ConstraintSet.END, iconTextView.id, ConstraintSet.START, spacing)
                    }
                }
                constraintSet.apply {
                    connect(displayTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(displayTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(displayTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    // Same mapping as START, measured from the parent's start to the anchor: 0
                    // puts the label at the parent's start, and 1 puts it right before the icon.
                    setHorizontalBias(
                        displayTextView.id,
                        when (displayTextAlignment) {
                            TEXT_ALIGNMENT_START -> 0f
                            TEXT_ALIGNMENT_END -> 1f
                            else -> 0.5f
                        }
                    )
                }
            }

            // Only the icons are placed, centered in the parent on all four sides. The label gets
            // no constraints because updateViews hides it in this position, and spacing is not
            // used.
            POSITION_OVERLAY -> {
                if (backgroundIconText.isNotEmpty()) {
                    // Apply constraints to both background and normal icons
                    constraintSet.apply {
                        // Background icon constraints
                        connect(backgroundIconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(backgroundIconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(backgroundIconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(backgroundIconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                        // Normal icon constraints
                        connect(iconTextView.id, ConstraintSet.TOP, backgroundIconTextView.id, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.START, backgroundIconTextView.id, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, backgroundIconTextView.id, ConstraintSet.END)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, backgroundIconTextView.id, ConstraintSet.BOTTOM)
                    }
                } else {
                    // Center normal icon in parent
                    constraintSet.apply {
                        connect(iconTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(iconTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(iconTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(iconTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    }
                }
            }
        }
        // Applies the finished set to this layout's children, replacing the constraints they had.
        constraintSet.applyTo(this)
    }

    /**
     * Sets the icon text/code
     * @param iconCode The icon character sequence
     */
    fun setIcon(iconCode: String) {
        // Only view properties depend on the icon text, so no constraint rebuild is needed. An
        // empty string hides the icon view.
        this.iconText = iconCode
        updateViews()
    }

    /**
     * Sets the icon text/code from string resource
     * @param iconId The string resource ID containing the icon code
     */
    fun setIcon(@StringRes iconId: Int) {
        // The stored value is the resolved text, not the id; an unknown id makes getString throw.
        this.iconText = context.getString(iconId)
        updateViews()
    }

    /**
     * Sets the text to display next to the icon
     * @param text The text to display
     */
    fun setDisplayText(text: String) {
        // An empty string lets the hint, if one is set, take over the label.
        this.displayText = text
        updateViews()
    }

    /**
     * Sets the text to display next to the icon
     * @param text The text to display
     */
    fun setDisplayText(text: CharSequence) {
        // toString keeps only the characters, so any spans on a styled CharSequence are dropped.
        this.displayText = text.toString()
        updateViews()
    }

    /**
     * Sets the text to display next to the icon from string resource
     * @param id The string resource ID containing the text
     */
    fun setDisplayText(@StringRes id: Int) {
        this.displayText = context.getString(id)
        updateViews()
    }

    /**
     * Sets hint
     * @param hint hint
     */
    fun setHint(hint: String) {
        // Shown only while displayText is empty. An empty hint together with empty displayText
        // hides the label.
        this.hint = hint
        updateViews()
    }

    /**
     * Sets hint
     * @param hintId The string resource hint ID
     */
    fun setHint(@StringRes hintId: Int) {
        this.hint = context.getString(hintId)
        updateViews()
    }

    /**
     * Sets both icon and display text at once
     * @param iconResId The string resource ID containing the icon code
     * @param textResId The string resource ID containing the text
     */
    fun setIconAndDisplayText(@StringRes iconResId: Int, @StringRes textResId: Int) {
        // Both fields are set before a single updateViews, so the children refresh once.
        this.iconText = context.getString(iconResId)
        this.displayText = context.getString(textResId)
        updateViews()
    }

    /**
     * Sets the size of the icon
     * @param size Size in scale-independent pixels
     */
    fun setIconSize(size: Float) {
        // Stored in pixels: for example, 20 at a scaled density of 2 becomes 40 px. getIconSize
        // returns that pixel value, so passing it back here would scale it again.
        this.iconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size,
            resources.displayMetrics
        )
        updateViews()
    }

    /**
     * Sets the color of the icon
     * @param color Color int
     */
    fun setIconColor(@ColorInt color: Int) {
        // Takes a resolved color int, not a resource id; the value is used without conversion.
        this.iconColor = color
        updateViews()
    }

    /**
     * Sets the color of the text
     * @param color Color int
     */
    fun setTextColor(@ColorInt color: Int) {
        // Has no visible effect while the hint is shown, because the label then uses
        // textColorHint.
        this.textColor = color
        updateViews()
    }

    /**
     * Sets the color of the hint
     * @param color Color int
     */
    fun setTextColorHint(@ColorInt color: Int) {
        // Takes effect only while the hint stands in for an empty displayText.
        this.textColorHint = color
        updateViews()
    }

    /**
     * Sets the size of the text
     * @param size Size in scale-independent pixels
     */
    fun setTextSize(size: Float) {
        // Same sp-to-pixel conversion as setIconSize; getTextSize also returns pixels.
        this.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size,
            resources.displayMetrics
        )
        updateViews()
    }

    /**
     * Sets the style of the text
     * @param style Typeface style (Typeface.NORMAL, Typeface.BOLD, etc.)
     */
    fun setTextStyle(style: Int) {
        // Values other than BOLD, ITALIC and BOLD_ITALIC render with Typeface.DEFAULT in
        // updateViews.
        this.textStyle = style
        updateViews()
    }

    /**
     * Sets the position of the icon relative to the text
     * @param position One of POSITION_TOP, POSITION_BOTTOM, POSITION_START, POSITION_END, or POSITION_OVERLAY
     */
    fun setIconPosition(position: Int) {
        // Rebuilds views and constraints. The value must be one of the POSITION_ values, 0 to 4.
        this.iconPosition = position
        // updateViews also runs because iconPosition decides whether the label is hidden in
        // overlay mode.
        updateViews()
        updateConstraints()
    }

    /**
     * Sets the spacing between the icon and text
     * @param spacing Spacing in density-independent pixels
     */
    fun setIconSpacing(spacing: Float) {
        // Uses dp, so font scale has no effect. Only constraints read the spacing, so updateViews
        // is not called.
        this.iconSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            spacing,
            resources.displayMetrics
        )
        updateConstraints()
    }

    /**
     * Sets the background icon text
     * @param iconCode The icon code string
     */
    fun setBackgroundIcon(iconCode: String) {
        // Both refreshers run: the text sets the background view's visibility, and whether it is
        // empty decides which view updateConstraints uses as the anchor.
        this.backgroundIconText = iconCode
        updateViews()
        updateConstraints()
    }

    /**
     * Sets the background icon text from string resource
     * @param iconId The string resource ID containing the icon code
     */
    fun setBackgroundIcon(@StringRes iconId: Int) {
        this.backgroundIconText = context.getString(iconId)
        updateViews()
        updateConstraints()
    }

    /**
     * Sets the size of the background icon
     * @param size Size in density-independent pixels
     */
    fun setBackgroundIconSize(size: Float) {
        // dp rather than sp, unlike setIconSize, so the background icon ignores font scale; for
        // example, 24 at density 2 is 48 px. No constraint rebuild follows, since placement does
        // not depend on size.
        this.backgroundIconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            size,
            resources.displayMetrics
        )
        updateViews()
    }

    /**
     * Sets the color of the background icon
     * @param color Color int
     */
    fun setBackgroundIconColor(@ColorInt color: Int) {
        this.backgroundIconColor = color
        updateViews()
    }

    /**
     * Sets the transparency of the background icon
     * @param alpha Alpha value between 0 (transparent) and 1 (opaque)
     */
    fun setBackgroundIconAlpha(alpha: Float) {
        // Clamped: for example, 1.4 becomes 1.0 and -0.2 becomes 0.0.
        this.backgroundIconAlpha = alpha.coerceIn(0f, 1f)
        updateViews()
    }

    /**
     * Sets the text horizontal alignment within view
     * @param alignment TEXT_ALIGNMENT_START, TEXT_ALIGNMENT_END, or any other value to center
     */
    fun setDisplayTextAlignment(alignment: Int) {
        // Alignment only changes the bias set for POSITION_START and POSITION_END, so it has no
        // visible effect in other positions.
        this.displayTextAlignment = alignment
        updateViews()
        updateConstraints()
    }

    // Getters
    fun getIconText() = iconText
    /**
     * Returns the stored text, which is empty even while the hint is being shown.
     */
    fun getDisplayText() = displayText
    /**
     * This and the other size and spacing getters return pixels, not the sp or dp values passed to
     * their setters.
     */
    fun getIconSize() = iconSize
    fun getTextSize() = textSize
    fun getIconColor() = iconColor
    fun getTextColor() = textColor
    fun getTextColorHint() = textColorHint
    fun getIconPosition() = iconPosition
    fun getIconSpacing() = iconSpacing
    fun getTextStyle() = textStyle
    fun getBackgroundIconSize() = backgroundIconSize
    fun getBackgroundIconText() = backgroundIconText
    fun getDisplayTextAlignment() = displayTextAlignment
    fun getHint() = hint

    /**
     * Private, so code outside this class must pass raw ints: positions 0 to 4, and alignment 1
     * for start or 2 for end, with any other alignment centering.
     */
    companion object {
        private const val POSITION_TOP = 0
        private const val POSITION_BOTTOM = 1
        private const val POSITION_START = 2
        private const val POSITION_END = 3
        private const val POSITION_OVERLAY = 4
        private const val TEXT_ALIGNMENT_START = 1
        private const val TEXT_ALIGNMENT_END = 2
    }
}
