/*
 * Returns a default value chosen by the index fixed at construction. Indexes 0 and 1 give false, 2
 * a new RippleConfiguration, 3 a new Shapes and 4 a Dp of 0. Index 5 gives whatever
 * TypographyTokensKt.a holds, and any other index a new Typography. Each branch first reads a
 * static field of a related class into a local before returning.
 */
package compose.material;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.TypographyTokens;
import androidx.compose.material3.tokens.TypographyTokensKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class ThemeDefaultsProvider implements Function0 {
    public final int providerIndex;

    public ThemeDefaultsProvider(int i) {
        this.providerIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Negative indexes and those above 5 all reach the default branch.
        switch (this.providerIndex) {
            case 0:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = MaterialThemeKt.a;
                return Boolean.FALSE;
            case 1:
                int i = PrecisionPointer_androidKt.a;
                return Boolean.FALSE;
            case 2:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = RippleKt.a;
                // This case, cases 3 and 4, and the default each build a fresh object, so two
                // calls never return the same instance.
                return new RippleConfiguration();
            case 3:
                int i2 = ShapesKt.a;
                return new Shapes();
            case 4:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal2 = SurfaceKt.a;
                return new Dp(0);
            case 5:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal3 = TextKt.a;
                // Unlike the constructing cases, this returns the field's current reference: the
                // same object on every call while the field is unchanged.
                return TypographyTokensKt.a;
            default:
                TypographyTokens typographyTokens = TypographyKt.a;
                return new Typography();
        }
    }
}
