package app.listeners

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import kotlin.jvm.internal.Ref

/**
 * One handler for several unrelated callbacks. kind fixes how first, second, third and the
 * argument are cast, so a mismatch throws ClassCastException.
 */
class MultiActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            6 -> {
                val isSameRange = first as Ref.BooleanRef
                val range = second as AnnotatedString.Range<*>
                val style = third as SpanStyle?
                val current = value as AnnotatedString.Range<*>

                // Only the range following a match gets the given style
                val replaced = if (isSameRange.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    if (item is SpanStyle && start == range.start && end == range.end) {
                        AnnotatedString.Range(style ?: SpanStyle(), start, end)
                    } else current
                } else current

                // The flag is set after the replacement, so it only affects the next range; ranges
                // must come in order. Example: the matched range is 2..5 and the next range is
                // also 2..5 with a SpanStyle, so that next range gets style, or an empty SpanStyle
                // when style is null.
                isSameRange.element = range == current
                replaced
            }
            else -> throw IllegalArgumentException("MultiActionHandler kind $kind")
        }
    }

}
