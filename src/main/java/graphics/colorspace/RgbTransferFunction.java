/*
 * Wraps one of an Rgb color space's functions, k or n, with clamping to the range between its
 * fields e and f.
 */
package graphics.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    // 0: clamps the result of k, otherwise clamps the input of n
    public final int kind;
    public final Rgb rgb;

    public RgbTransferFunction(Rgb rgb, int kind) {
        this.kind = kind;
        this.rgb = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        switch(kind) {
            case 0:
                // The output of k is clamped here; coerceIn throws if e is greater than f.
                return RangesKt.coerceIn(this.rgb.k.invoke(x), this.rgb.e, this.rgb.f);
            default:
                // The input is clamped before n, so n only sees values from e to f, and n's own
                // output is not clamped.
                return this.rgb.n.invoke(RangesKt.coerceIn(x, this.rgb.e, this.rgb.f));
        }
    }
}
