/*
 * Builds rows of tappable keyword chips inside rowsContainer, fitting three, two or one chip per
 * row by measuring each keyword's text with an off-screen TextPaint plus fixed padding.
 * setKeywordItems stores the list and lays it out at once when the view already has a width, or
 * posts the layout otherwise. onSizeChanged rebuilds from the stored list whenever the width
 * changes. Every layout discards all existing rows first, and because the binding is assigned in
 * onFinishInflate, layoutChips must not run before inflation finishes.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dalnorix.icook.databinding.ItemKeywordWithIconBinding
import com.dalnorix.icook.databinding.SearchKeywordChipsBinding
import com.dalnorix.icook.utils.FrescoUtils

class KeywordChipsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    companion object {
        private const val ITEMS_PER_THREE_CHIP_ROW = 3
        private const val ITEMS_PER_TWO_CHIP_ROW = 2
        private const val THREE_CHIP_DIVISOR = 3f
        private const val TWO_CHIP_DIVISOR = 2f
        private const val ROW_TOP_MARGIN_DP = 16f
        private const val CHIP_HORIZONTAL_MARGIN_DP = 32f
        private const val TEXT_SIZE_SP = 15f
        private const val CHIP_PADDING_HORIZONTAL_DP = 24f
    }

    private lateinit var binding: SearchKeywordChipsBinding

    /**
     * Used only to measure chip text for fitting decisions, never for drawing; 15sp is converted
     * with the current display metrics.
     */
    private val textPaint = TextPaint().apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            TEXT_SIZE_SP,
            resources.displayMetrics
        )
    }

    /**
     * Horizontal room added to every measured text width; 24dp is 72px at density 3.0.
     */
    private val chipPadding = dpToPx(CHIP_PADDING_HORIZONTAL_DP)

    /**
     * Read when a chip is tapped, not when it is built, so replacing it also affects chips already
     * on screen.
     */
    var keywordClickCallback: ((String) -> Unit)? = null
    private var items: List<KeywordDisplayItem>? = null
    /**
     * Only onSizeChanged updates this; layouts started from setKeywordItems leave it unchanged.
     */
    var lastWidth: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchKeywordChipsBinding.bind(this)
    }

    fun setOnKeywordClick(callback: ((String) -> Unit)?) {
        this.keywordClickCallback = callback
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero widths and repeats of the last width are ignored, so a second size change to the
        // same 1080px does not rebuild.
        if (w > 0 && w != this.lastWidth) {
            this.lastWidth = w
            items?.let { layoutChips(w, it) }
        }
    }

    fun setKeywordItems(items: List<KeywordDisplayItem>) {
        this.items = items

        // If width > 0 layout immediately
        val currentWidth = width
        if (currentWidth > 0) {
            layoutChips(currentWidth, items)
        } else {
            // If width is 0 (uninitialized), wait for View to be laid out
            post {
                layoutChips(width, items)
            }
        }
    }

    fun layoutChips(availableWidth: Int, items: List<KeywordDisplayItem>) {
        binding.rowsContainer.removeAllViews()
        if (items.isEmpty() || availableWidth <= 0) return

        val paddingStart = binding.rowsContainer.paddingStart
        val paddingEnd = binding.rowsContainer.paddingEnd
        // For example, 1080px wide with 48px padding on each side gives usable 984, a three-chip
        // share of 328 and a two-chip share of 492 less each chip's end margin.
        val usable = (availableWidth - (paddingStart + paddingEnd)).toFloat()
        val threeColRowWidthPx = usable / THREE_CHIP_DIVISOR
        // Two-chip rows give each chip a 32dp end margin, so at density 3.0 the 492 in the example
        // above becomes a 396px cap. Three-chip rows use no margins, so their cap is the plain
        // third.
        val twoColRowWidthPx = usable / TWO_CHIP_DIVISOR - dpToPx(CHIP_HORIZONTAL_MARGIN_DP)
        // This local named context is a LayoutInflater for the chip binding; the row below uses
        // this.context for the real Context.
        val context = LayoutInflater.from(context)

        val rowTopMarginPx = dpToPx(ROW_TOP_MARGIN_DP)

        var idx = 0
        while (idx < items.size) {
            val remaining = items.size - idx
            // Caps apply to each chip alone, not to the row total. With a 328px third and 72px
            // padding, three texts of 250px give 322 each and share a row; one text of 260px gives
            // 332 and falls through to the two-chip test. A keyword too wide for the two-chip cap,
            // or a lone last item, gets a row of its own.
            val perRow = when {
                remaining >= ITEMS_PER_THREE_CHIP_ROW &&
                    canFitChips(
                        items = items,
                        startIndex = idx,
                        count = ITEMS_PER_THREE_CHIP_ROW,
                        maxWidthPx = threeColRowWidthPx
                    ) -> ITEMS_PER_THREE_CHIP_ROW

                remaining >= ITEMS_PER_TWO_CHIP_ROW &&
                    canFitChips(
                        items = items,
                        startIndex = idx,
                        count = ITEMS_PER_TWO_CHIP_ROW,
                        maxWidthPx = twoColRowWidthPx
                    ) -> ITEMS_PER_TWO_CHIP_ROW
                remaining >= ITEMS_PER_TWO_CHIP_ROW &&
                    chipTextMeasuredWidth(items[idx]) + chipPadding <= twoColRowWidthPx &&
                    chipTextMeasuredWidth(items[idx + 1]) + chipPadding <= twoColRowWidthPx -> ITEMS_PER_TWO_CHIP_ROW
                else -> 1
            }

            val row = LinearLayout(this.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = rowTopMarginPx
                }

                // With weightSum 3 and weight 1 per chip, each of three chips takes exactly a
                // third of the row; other rows just wrap their chips.
                if (perRow == 3) {
                    weightSum = 3f
                }
            }

            // Add a chip for each item in the row
            for (i in 0 until perRow) {
                val item = items[idx + i]
                val keyword = item.keyword
                // The prefix is dropped only for display and measurement; the click callback still
                // gets the full keyword.
                val displayText = keyword.removePrefix("VIP ")

                // Inflate item_keyword_with_icon layout
                val iconBinding = ItemKeywordWithIconBinding.inflate(context, row, false)
                val iconContainer = iconBinding.root

                iconBinding.textKeyword.text = displayText

                item.iconUrl.let { url ->
                    if (!url.isNullOrEmpty()) {
                        FrescoUtils.loadImage(iconBinding.iconKeyword, url)
                    }
                }

                // Set click listener on the container
                iconContainer.setOnClickListener {
                    keywordClickCallback?.invoke(keyword)
                }

                // Every chip in a one- or two-chip row, the last included, carries the 32dp end
                // margin that the two-chip cap subtracts.
                val lp = if (perRow == 3) {
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                } else {
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginEnd = dpToPx(CHIP_HORIZONTAL_MARGIN_DP)
                    }
                }
                iconContainer.layoutParams = lp
                row.addView(iconContainer)
            }

            binding.rowsContainer.addView(row)
            idx += perRow
        }
    }

    private fun chipTextMeasuredWidth(item: KeywordDisplayItem): Int =
        textPaint.measureText(item.keyword.removePrefix("VIP ")).toInt()

    /**
     * Returns false at the first chip whose text plus padding exceeds maxWidthPx. The caller
     * checks remaining first, so startIndex + count never passes the end of the list.
     */
    private fun canFitChips(
        items: List<KeywordDisplayItem>,
        startIndex: Int,
        count: Int,
        maxWidthPx: Float
    ): Boolean {
        var idx = 0
        while (idx < count) {
            val item = items[startIndex + idx]
            val chipWidth = chipTextMeasuredWidth(item) + chipPadding
            if (chipWidth > maxWidthPx) return false
            idx += 1
        }
        return true
    }

    /**
     * The result is truncated toward zero, so 16dp at density 2.625 gives 42px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }
}
