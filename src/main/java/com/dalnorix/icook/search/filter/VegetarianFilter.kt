/*
 * Lists the vegetarian filter choices, each pairing a label resource with a parameter string. NO
 * is the only entry whose string is null.
 */
package com.dalnorix.icook.search.filter

import androidx.annotation.StringRes
import com.dalnorix.icook.R

enum class VegetarianFilter(@StringRes val nameRes: Int, val parameters: String?) {
    NO(R.string.filter_no, null),
    VEGGIE(R.string.filter_veggie, "veggie"),
    VEGAN(R.string.filter_vegan, "vegan"),
    OVOLOCTO(R.string.filter_ovolocto, "ovolocto"),
    PENTACIN(R.string.filter_pentacin, "pentacin")
}
