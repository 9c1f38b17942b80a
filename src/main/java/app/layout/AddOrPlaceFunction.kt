/*
 * One function object with two modes: kind 0 appends each String argument to the shared list,
 * while any other kind takes the argument as a placement scope and passes every list entry, cast
 * to Placeable, to k with offsets 0, 0.
 */
package app.layout

import androidx.compose.ui.layout.Placeable
import java.util.ArrayList

class AddOrPlaceFunction(
    val list: ArrayList<Any>,
    val kind: Int
): ((Any) -> Unit) {

    override fun invoke(p1: Any) {
        if (kind == 0) {
            list.add(p1 as String)
        } else {
            // Places every collected child at the origin.
            val scope = p1 as Placeable.PlacementScope
            for (i in 0 until list.size) {
                Placeable.PlacementScope.k(scope, list[i] as Placeable, 0, 0)
            }
        }
    }
}
