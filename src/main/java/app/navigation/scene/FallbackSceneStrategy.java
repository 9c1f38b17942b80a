/*
 * Scene strategy that asks the primary strategy first and uses the fallback only when the primary
 * returns null, giving both the same scope and entry list.
 */
package app.navigation.scene;

import androidx.navigation3.scene.Scene;
import androidx.navigation3.scene.SceneStrategy;
import androidx.navigation3.scene.SceneStrategyScope;

import com.google.android.gms.oss.licenses.v2.zzad;

import java.util.List;

public final class FallbackSceneStrategy implements SceneStrategy {
    public final zzad primary;
    public final SceneStrategy fallback;

    public FallbackSceneStrategy(zzad primary, SceneStrategy fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Scene calculateScene(SceneStrategyScope scope, List list) {
        Scene ret = primary.calculateScene(scope, list);
        Scene scene = null;
        // A non-null primary scene wins outright and the fallback is not called; if both return
        // null, the result is null.
        if (ret == null) {
            scene = fallback.calculateScene(scope, list);
        } else {
            scene = ret;
        }
        return scene;
    }
}
