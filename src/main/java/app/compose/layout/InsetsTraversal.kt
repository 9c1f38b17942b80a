/*
 * Keeps the o value of insets-consuming nodes in step with a p value during a traversal. Kind 0
 * pushes this node's p into each visited node and skips that node's subtree. Other kinds pull the
 * visited node's p into this node and return false.
 */
package app.compose.layout

import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import androidx.compose.ui.node.TraversableNode

/**
 * Traversal step that passes consumed window insets between insets-consuming nodes.
 */
class InsetsTraversal(val node: InsetsConsumingModifierNode, val kind: Int) : (Any?) -> Any? {
   override fun invoke(t: Any?): Any? {
      val it = t as TraversableNode?
      return when (kind) {
         0 -> {
            val node: InsetsConsumingModifierNode = it as InsetsConsumingModifierNode
            // v0 is called only when the value really changes.
            if (node.o != this.node.p) {
               node.o = this.node.p
               node.v0()
            }
            TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
         }
         else -> {
            this.node.o = (it as InsetsConsumingModifierNode).p
            false
         }
      }
   }
}
