/*
 * Composable lambda that, when invoked with a Composer, calls IconKt.b with the stored image
 * vector, content description, modifier and tint, then the Composer and the flags from
 * RecomposeScopeImplKt.a(1), and returns Unit.
 */
package compose.material;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageVectorIconComposable implements Function2 {
    public final String contentDescription;
    public final ImageVector imageVector;
    public final Modifier modifier;
    public final long tint;

    /**
     * The long argument becomes tint, which is passed to IconKt.b right after the modifier.
     */
    public ImageVectorIconComposable(ImageVector imageVector, String str, Modifier modifier, long j, int i) {
        this.imageVector = imageVector;
        this.contentDescription = str;
        this.modifier = modifier;
        this.tint = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        IconKt.b(this.imageVector, this.contentDescription, this.modifier, this.tint, composer, RecomposeScopeImplKt.a(1));
        return Unit.a;
    }
}
