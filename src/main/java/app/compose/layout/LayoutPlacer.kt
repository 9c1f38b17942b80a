/*
 * Places already measured children of a column (kind 0) or a row (kind 1) inside a placement
 * scope. Each entry of positions gives one child's main-axis coordinate, and the cross-axis
 * coordinate is computed per child from size, the cross-axis extent. Each secondary constructor
 * fixes the kind and decides what policy holds. invoke reads policy back with the cast that
 * matches the kind, so the two must stay paired.
 */
package app.compose.layout

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.unit.LayoutDirection

/**
 * Places the measured children of a column ([kind] 0) or a row ([kind] 1)
 * at their precomputed main-axis positions.
 */
class LayoutPlacer private constructor(
   val kind: Int,
   placeables: Array<Placeable?>,
   policy: Any,
   size: Int,
   positions: IntArray
) : (Any?) -> Any? {
   val placeables: Array<Placeable?>

   val policy: Any

   val size: Int

   val positions: IntArray

   /**
    * The column form stores measureScope in policy, not the column policy, because kind 0 reads
    * the scope's layout direction to align children horizontally.
    */
   constructor(
      placeables: Array<Placeable?>,
      policy: ColumnMeasurePolicy,
      size: Int,
      measureScope: LookaheadCapablePlaceable,
      positions: IntArray
   ) : this(
      0,
      placeables,
      measureScope,
      size,
      positions
   )

   constructor(placeables: Array<Placeable?>, policy: RowMeasurePolicy, size: Int, positions: IntArray) : this(
      1,
      placeables,
      policy,
      size,
      positions
   )

   init {
      this.placeables = placeables
      this.policy = policy
      this.size = size
      this.positions = positions
   }

   override fun invoke(t: Any?): Any? {
      return when (kind) {
         0 -> {
            val measureScope: IntrinsicMeasureScope = this.policy as LookaheadCapablePlaceable
            val receiver: Placeable.PlacementScope = t as Placeable.PlacementScope
            val placeables: Array<Placeable?> = this.placeables
            val size: Int = this.size
            val positions: IntArray = this.positions
            var i = 0
            // Every placeable must be non-null, and positions must have at least as many entries
            // as placeables, or the loop throws.
            for (placeable in placeables) {
               placeable!!.a()
               val layoutDirection: LayoutDirection = measureScope.layoutDirection
               Placeable.PlacementScope.e(
                  receiver,
                  placeable,
                  Alignment.Companion.l.a(placeable.a, size, layoutDirection),
                  positions[i]
               )
               i++
            }
            Unit
         }
         else -> {
            val policy: RowMeasurePolicy = this.policy as RowMeasurePolicy
            val receiver: Placeable.PlacementScope = t as Placeable.PlacementScope
            val placeables: Array<Placeable?> = this.placeables
            val size: Int = this.size
            val positions: IntArray = this.positions
            var i = 0
            for (placeable in placeables) {
               placeable!!.a()
               val alignment: BiasAlignment.Vertical = policy.b
               val height: Int = placeable.b
               // This is half the free cross-axis space. With size 100 and a child height of 40 it
               // is 30, so bias -1 gives offset 0, bias 0 gives 30 and bias 1 gives 60.
               val aArrangement: Float = (size - height).toFloat() / 2f
               // Bias in [-1, 1] maps the free space to a vertical offset
               val round: Int =
                  Math.round((1 + alignment.a) * aArrangement)
               Placeable.PlacementScope.e(receiver, placeable, positions[i], round)
               i++
            }
            Unit
         }
      }
   }
}
