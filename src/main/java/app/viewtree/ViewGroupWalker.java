package app.viewtree;

import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.smaato.walking.TreeWalker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import utils.RectFactory;

/**
 * Walks a {@link ViewGroup} and visits each child (optionally in {@code z} order).
 */
public class ViewGroupWalker implements ViewNodeHandler {

    /** Reused scratch buffer for {@link View#getLocationOnScreen(int[])}. */
    public final int[] locationBuffer = new int[2];


    @Override
    public final void visitNode(
            View view,
            JSONObject json,
            TreeWalker treeWalker,
            boolean isRootLevel,
            boolean allowUnsafeIteration
    ) {
        // Views that are not groups have no children to visit.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) view;
        // Not root level: children are visited in plain child-index order.
        if (!isRootLevel) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                treeWalker.b(child, this, json, allowUnsafeIteration);
            }
        } else {
            // Group child views by their z value
            final HashMap<Float, ArrayList<View>> viewsByZIndex = new HashMap<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                final float z = child.getZ();
                // Keys are boxed Float compared with equals, so 0f and -0f form separate groups;
                // sorting then puts -0f first.
                final ArrayList<View> viewsAtZ = viewsByZIndex.computeIfAbsent(z, k -> new ArrayList<>());
                // Within one z value, children keep their child-index order.
                viewsAtZ.add(child);
            }

            // Sort the z-values in ascending order
            final ArrayList<Float> orderedZIndexList = new ArrayList<>(viewsByZIndex.keySet());
            Collections.sort(orderedZIndexList);

            // Visit each children in the above order
            for (final float zIndex : orderedZIndexList) {
                final ArrayList<View> viewsAtZ = viewsByZIndex.get(zIndex);
                for (final View viewAtZ : viewsAtZ) {
                    treeWalker.b(viewAtZ, this, json, allowUnsafeIteration);
                }
            }
        }
    }

    /** Builds the rect JSON of {@code view} from its screen location and size; all zeros for {@code null}. */
    public final JSONObject toRectJson(View view) {
        // A null view yields an all-zero rect rather than an exception.
        if (view == null) {
            return RectFactory.createRect(0, 0, 0, 0);
        } else {
            final int width = view.getWidth();
            final int height = view.getHeight();
            // Writes the shared locationBuffer, so calls on one instance must not overlap.
            view.getLocationOnScreen(locationBuffer);
            return RectFactory.createRect(locationBuffer[0], locationBuffer[1], width, height);
        }
    }

}
