/*
 * Gathers the distinct window root views that hold a visible ad view of a registered ad session.
 * Each root is handed to the TreeWalker with a ViewGroupWalker as the child handler. A session is
 * skipped when its view is gone, detached, not shown, or under an ancestor with alpha 0. The
 * registry is read on each call, and nothing is kept between calls.
 */
package app.viewtree;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.smaato.walking.TreeWalker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

import registry.AdSessionRegistry;

/**
 * Collects the root views of the ad views of active ad sessions and walks each of them.
 *
 * <p>Root views are de-duplicated by identity and walked in ascending {@code z} order.
 */
public class RootViewCollector implements ViewNodeHandler {

    public final ViewGroupWalker childHandler;

    public RootViewCollector(ViewGroupWalker childHandler) {
        this.childHandler = childHandler;
    }

    @Override
    public final void visitNode(
            View ignored,
            JSONObject json,
            TreeWalker treeWalker,
            boolean isRootLevel,
            boolean allowUnsafeIteration
    ) {
        // Stays empty when the registry is null, so the final loop walks nothing.
        final ArrayList<View> uniqueRoots = new ArrayList<>();
        final AdSessionRegistry registry = AdSessionRegistry.getInstance();
        if (registry != null) {
            final Collection<com.iab.omid.library.smaato.adsession.a_2> activeSessions = registry.getAdSessions();
            // Identity keys treat two roots as the same only when they are the same object; the
            // size expression is only a starting capacity.
            final Map<View, View> rootsSeen = new IdentityHashMap<>(activeSessions.size() * 2 + 3);
            for (final com.iab.omid.library.smaato.adsession.a_2 session : activeSessions) {
                final View adView = session.d.get();
                if (adView == null || !adView.isAttachedToWindow() || !adView.isShown()) {
                    continue;
                }
                // Skip sessions whose view or one of its ancestors has alpha 0.
                View ancestor = adView;
                boolean alphaPassed = true;
                // Climbs parents until getParent no longer returns a View, such as at the top of
                // the window, checking alpha at each level.
                while (ancestor != null) {
                    if (ancestor.getAlpha() == 0) {
                        alphaPassed = false;
                        break;
                    }
                    final ViewParent rawParent = ancestor.getParent();
                    final View maybeParent = (rawParent instanceof View) ? (View) rawParent : null;
                    ancestor = maybeParent;
                }
                if (!alphaPassed) {
                    continue;
                }
                final View root = adView.getRootView();
                if (root == null || rootsSeen.containsKey(root)) {
                    continue;
                }

                rootsSeen.put(root, root);
                final float z = root.getZ();
                int insertAt = uniqueRoots.size();
                // Insertion sort by z: scan back past roots with a larger z, so roots with equal z
                // keep their arrival order. For example, existing z values [0, 2] and a new root
                // at 1 give insertAt 1 and the list [0, 1, 2].
                while (insertAt > 0 && uniqueRoots.get(insertAt - 1).getZ() > z) {
                    insertAt--;
                }
                uniqueRoots.add(insertAt, root);
            }
        }

        for (final View root : uniqueRoots) {
            // The walker gets childHandler and allowUnsafeIteration unchanged. The first view
            // argument and isRootLevel are never read in this method.
            treeWalker.b(root, childHandler, json, allowUnsafeIteration);
        }
    }
}
