// Stand-in for androidx.media3.effect.ScaleAndRotateTransformation (media3-effect, not served here): keeps
// the scale and rotation it is built with (the stand-in Transformer applies no effects).
package androidx.media3.effect;

import androidx.media3.common.Effect;

/**
 * Only stores the values; media3's version is a matrix transformation that scales and rotates
 * frames.
 */
public final class ScaleAndRotateTransformation implements Effect {
    public final float scaleX;
    public final float scaleY;
    public final float rotationDegrees;

    private ScaleAndRotateTransformation(float scaleX, float scaleY, float rotationDegrees) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotationDegrees = rotationDegrees;
    }

    public static final class Builder {
        private float scaleX = 1f;
        private float scaleY = 1f;
        private float rotationDegrees;

        public Builder setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            return this;
        }

        public Builder setRotationDegrees(float rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
            return this;
        }

        public ScaleAndRotateTransformation build() {
            return new ScaleAndRotateTransformation(scaleX, scaleY, rotationDegrees);
        }
    }
}
