/*
 * Places a scaffold's measured children in a single placement pass. The top and bottom bars go at
 * the origin. The content is centred horizontally and placed at height minus bottomInset. The fab
 * sits at the left edge with its bottom on the layout height. The snackbar is placed only when a
 * fab placement exists.
 */
package compose.material

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPlacement
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope

class ScaffoldPlacementAction(
    val topBar: Placeable,
    val bottomBar: Placeable,
    val content: Placeable,
    val width: Int,
    val insets: WindowInsets,
    val measureScope: SubcomposeMeasureScope,
    val height: Int,
    val bottomInset: Int,
    val fab: Placeable,
    val fabPlacement: FabPlacement?,
    val snackbar: Placeable,
    val fabHeight: Int?
) : Function1<Placeable.PlacementScope, Unit> {
    public override fun invoke(placementScope: Placeable.PlacementScope) {
        Placeable.PlacementScope.e(placementScope, topBar, 0, 0)
        Placeable.PlacementScope.e(placementScope, bottomBar, 0, 0)
        // The x offset is the free width plus insets.d minus insets.b, halved. For example, width
        // 400, content 360, d giving 10 and b giving 30 yields (40 + 10 − 30) / 2 = 10.
        Placeable.PlacementScope.e(
            placementScope, 
            content, 
            (((width - content.width) + insets.d(this.measureScope, measureScope.layoutDirection)) - insets.b(this.measureScope, measureScope.layoutDirection)) / 2, 
            height - bottomInset
        )
        // y is height minus the fab's own height, so the fab's bottom edge lines up with the
        // layout height.
        Placeable.PlacementScope.e(placementScope, fab, 0, height - fab.height)
        fabPlacement?.let { fabPlacement2 ->
            Placeable.PlacementScope.e(placementScope, snackbar, fabPlacement2.left, height - fabHeight!!)
        }
    }
}
