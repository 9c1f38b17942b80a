/*
 * Supplies values for a ScrollableNode. Kind 0 returns the node's n field unchanged. Any other
 * kind looks at the node's focus target, when its a_4.n flag is set, and reads the target's focus
 * state. Depending on that state it returns the target's own rect from x0, the rect of the node
 * that the focus owner's g returns (measured against e of the requester), or null.
 */
package scrolling;

import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class FocusRectProvider implements Function0 {
    public final int kind;
    public final ScrollableNode node;

    public FocusRectProvider(ScrollableNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return node.n;
            }
            default ->  {
                // Bounds of the focused node, or null when nothing inside is focused
                ScrollableNode scrollableNode = node;
                FocusTargetModifierNode requester = scrollableNode.P;
                // When this flag is clear, nothing is computed and the method returns null.
                if (((Modifier.Node) requester).a_4.n) {
                    FocusTargetNode focusTargetNode = (FocusTargetNode) requester;
                    FocusStateImpl focusState = focusTargetNode.z0();
                    // Ordinals 0 to 2 share one path, ordinal 3 yields null, and any other ordinal
                    // throws NoWhenBranchMatchedException.
                    switch (focusState.ordinal()) {
                        case 0:
                        case 1:
                        case 2:
                            if (focusState.a()) return focusTargetNode.x0(null);
                            FocusTargetNode next = ((FocusOwnerImpl) DelegatableNodeKt.g(requester).getFocusOwner()).g();
                            // When the focus owner returns no node, the switch breaks and the
                            // method falls through to null.
                            if (next != null) return next.x0(DelegatableNodeKt.e(requester));
                            break;
                        case 3:
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                // Reached when the flag is clear, when the state has ordinal 3, or when no node
                // was found.
                Rect rect = null;
                return rect;
            }
        }
    }
}
