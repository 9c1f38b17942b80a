/*
 * Composable lambda with two modes in one class. Mode 0 passes PrecisionPointer_androidKt.a a
 * lambda that ComposableLambdaKt.b builds from a mode-1 instance. Any other mode calls TextKt.a
 * with typography.j and the stored content. In both modes the Integer argument yields two values
 * that GapComposer.R uses to choose between that work and a call to U.
 */
package compose.material;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypographyContent implements Function2 {
    public final int mode;
    public final Typography typography;
    public final Function2 content;

    public TypographyContent(Typography typography, Function2 function2, int i) {
        this.mode = i;
        this.typography = typography;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Function2 function2 = this.content;
        Typography typography = this.typography;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Only 0 selects the first branch; 1 and every other value fall to the default.
        switch (mode) {
            case 0: {
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = MaterialThemeKt.a;
                // changed is false only when the two low bits equal 2: 6 (binary 110) gives false,
                // while 7 (111) gives true.
                boolean changed = (intValue & 3) != 2;
                int force = intValue & 1;
                // The Composer must be a GapComposer, or the cast throws ClassCastException.
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.R(force, changed)) {
                    // Wraps a mode-1 instance of this lambda, which applies the typography.
                    PrecisionPointer_androidKt.a(ComposableLambdaKt.b(-241536773, new TypographyContent(typography, function2, 1), composer), composer, 6);
                } else {
                    gapComposer.U();
                }
                return Unit.a;
            }
            default: {
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = MaterialThemeKt.a;
                // Same bit tests as in mode 0, with the same results for the same input.
                boolean changed = (intValue & 3) != 2;
                int force = intValue & 1;
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.R(force, changed)) {
                    TextKt.a(typography.j, function2, composer, 0);
                } else {
                    gapComposer.U();
                }
                return Unit.a;
            }
        }
    }
}
