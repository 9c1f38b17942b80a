/*
 * Media3 matrix transformation that mirrors each frame from top to bottom by negating y.
 */
package effect.transform;

import android.graphics.Matrix;

import androidx.media3.effect.DefaultShaderProgram;
import androidx.media3.effect.MatrixTransformation;

import com.google.common.collect.ImmutableList;

public final class FlipVerticalTransformation implements MatrixTransformation {
    @Override
    public final Matrix b() {
        ImmutableList immutableList = DefaultShaderProgram.w;
        Matrix matrix = new Matrix();
        // x is kept and y is negated, so the point (0.5, 0.25) maps to (0.5, -0.25). A new Matrix
        // is built on every call.
        matrix.setScale(1.0f, -1.0f);
        return matrix;
    }
}
