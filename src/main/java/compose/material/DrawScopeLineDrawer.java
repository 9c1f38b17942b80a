/*
 * Builds two packed offsets and passes them, with the stored color and S(strokeWidth), to
 * drawScope.o. Both offsets have y equal to half of S(strokeWidth); the start has x 0 and the end
 * has the x read from W().
 */
package compose.material;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawScopeLineDrawer implements Function1 {
    public final float strokeWidth;
    public final long color;

    public DrawScopeLineDrawer(long j, float f) {
        this.strokeWidth = f;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        float strokeWidth = this.strokeWidth;
        float S = drawScope.S(strokeWidth);
        float startY = drawScope.S(strokeWidth);
        // For example, if S returns 4f, both start and end get y 2f.
        float divisor = 2;
        // Offsets are packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
        long start = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(startY / divisor) & 4294967295L;
        float width = Float.intBitsToFloat((int) (drawScope.W() >> 32));
        float endY = drawScope.S(strokeWidth) / divisor;
        long widthBits = Float.floatToRawIntBits(width);
        // Masking the y bits with 4294967295L stops a negative int's sign extension from
        // overwriting the x bits in the high half.
        long end = Float.floatToRawIntBits(endY) & 4294967295L | widthBits << 32;
        drawScope.o(this.color, start, end, S);
        return Unit.a;
    }
}
