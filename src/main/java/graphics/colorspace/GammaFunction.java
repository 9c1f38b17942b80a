/*
 * Raises a value to a fixed gamma or its reciprocal as a DoubleFunction, after clamping negative
 * input to zero.
 */
package graphics.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaFunction implements DoubleFunction {
    // 0: applies the inverse gamma, otherwise the gamma itself
    public final int kind;
    public final double gamma;

    public GammaFunction(int kind, double gamma) {
        this.kind = kind;
        this.gamma = gamma;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        switch(this.kind) {
            case 0:
                // Clamping keeps pow away from negative bases, which give NaN for fractional
                // exponents. For example, with gamma 2.2 this branch maps 0.5 to about 0.73, and
                // the other branch maps it to about 0.22.
                if(x < 0) {
                    x = 0;
                }

                return Math.pow(x, 1 / this.gamma);
            default:
                if(x < 0) {
                    x = 0;
                }

                return Math.pow(x, this.gamma);
        }
    }
}
