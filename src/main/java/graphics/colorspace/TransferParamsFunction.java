/*
 * Evaluates one of eight transfer curves defined by a TransferParameters object, selected by the
 * kind given at construction. Four kinds delegate to ColorSpaces helpers, and four are computed
 * inline as piecewise power and linear formulas.
 */
package graphics.colorspace;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferParamsFunction implements DoubleFunction {
    // selects which transfer curve built from the parameters is applied
    public final int kind;
    public final TransferParameters params;

    public TransferParamsFunction(TransferParameters params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        switch(this.kind) {
            case 0:
                return ColorSpaces.a(this.params, x);
            case 1:
                return ColorSpaces.c(this.params, x);
            case 2:
                // At or above the threshold e the curve is (b·x + c)^a; below it, the curve is the
                // line d·x. For example, with a=2, b=1, c=0, d=0.5 and e=0.5, x=0.8 gives 0.64 and
                // x=0.2 gives 0.1.
                return x >= this.params.e ? Math.pow(this.params.b * x + this.params.c, this.params.a) : this.params.d * x;
            case 3:
                // Same as case 2, but adds offset f to the power branch and g to the linear
                // branch.
                return x >= this.params.e ? Math.pow(this.params.b * x + this.params.c, this.params.a) + this.params.f : this.params.d * x + this.params.g;
            case 4:
                return ColorSpaces.b(this.params, x);
            case 5:
                return ColorSpaces.d(this.params, x);
            case 6:
                // Cases 6 and default undo the power and linear parts of cases 2 and 3, solving
                // back for x, with the threshold compared against d·e.
                if(x >= this.params.d * this.params.e) {
                    return (Math.pow(x, 1 / this.params.a) - this.params.c) / this.params.b;
                }

                return x / this.params.d;
            default:
                if(x >= this.params.d * this.params.e) {
                    // Offsets f and g are subtracted first, reversing the additions made in case
                    // 3.
                    return (Math.pow(x - this.params.f, 1 / this.params.a) - this.params.c) / this.params.b;
                }

                return (x - this.params.g) / this.params.d;
        }
    }
}
