/*
 * Lists the cooking-time filter choices. Each one pairs a label resource, used as button text,
 * with a parameter string, which is null only for TIME_Filter_NO.
 */
package com.dalnorix.icook.search.filter

import androidx.annotation.StringRes
import com.dalnorix.icook.R

enum class CookingTimeFilter(
        @StringRes val nameRes: Int,
        val parameters: String?
) {
    TIME_Filter_NO(R.string.filter_no, null),
    TIME_Filter_10(R.string.filter_cooking_time_10, "10"),
    TIME_Filter_15(R.string.filter_cooking_time_15, "15"),
    TIME_Filter_30(R.string.filter_cooking_time_30, "30"),
    TIME_Filter_60(R.string.filter_cooking_time_60, "60"),
}
