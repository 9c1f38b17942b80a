package app.viewtree;

import android.view.View;

import com.iab.omid.library.smaato.walking.TreeWalker;

import org.json.JSONObject;

/**
 * Callback for {@link TreeWalker}: visits a view node.
 */
public interface ViewNodeHandler {

    /**
     * @param view        the current node
     * @param json        the node's JSON under construction
     * @param treeWalker  the owning walker, used to visit further views
     * @param isRootLevel {@code true}: a view group's children are visited in ascending z order
     * @param allowUnsafeIteration passed on to the walker for every view visited from here
     */
    void visitNode(
            View view,
            JSONObject json,
            TreeWalker treeWalker,
            boolean isRootLevel,
            boolean allowUnsafeIteration
    );
}
