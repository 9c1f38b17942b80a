/*
 * Function used in Compose layout and text drawing, with kind choosing what to do with p1. Kinds 0
 * and 1 place the target Placeable at (offsetX, offsetY) in the given placement scope. Kind 2
 * centres it within an area of offsetX by offsetY. Any other kind adds the selection outline of a
 * text range in one paragraph to the target path. The three-argument constructor always sets kind
 * 2; the four-argument one takes any kind with an untyped target, which each branch casts to the
 * type it needs.
 */
package app.compose.layout;

import android.graphics.Path;

import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.android.TextLayout;
import androidx.compose.ui.text.internal.InlineClassHelperKt;

import app.livedata.ObjectUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class OffsetPlacementAction implements Function1 {
    public final int kind;

    /**
     * For kind 2, offsetX and offsetY are the area size to centre in; for the last kind they are
     * the start and end text offsets.
     */
    public final int offsetX;
    public final int offsetY;

    /**
     * Holds a Placeable for kinds 0 to 2 and an AndroidPath for the last kind; a mismatch fails at
     * the cast.
     */
    public final Object target;

    public OffsetPlacementAction(int offsetX, Placeable placeable, int offsetY) {
        kind = 2;
        this.offsetX = offsetX;
        this.target = placeable;
        this.offsetY = offsetY;
    }

    public OffsetPlacementAction(int offsetX, int offsetY, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Placeable placeable = (Placeable) target;
                int y = offsetY;
                Placeable.PlacementScope.e((Placeable.PlacementScope) p1, placeable, offsetX, y);
                break;
            }
            case 1: {
                Placeable placeable = (Placeable) target;
                int y = offsetY;
                Placeable.PlacementScope.e((Placeable.PlacementScope) p1, placeable, offsetX, y);
                break;
            }
            case 2: {
                Placeable placeable = (Placeable) target;
                Placeable.PlacementScope PlacementScope_ = (Placeable.PlacementScope) p1;

                // Centre the placeable within the given width and height.
                int x = placeable.a;
                // Example: offsetX 100 and placeable.a 41 give (100 - 41) / 2 = 29.5, which
                // roundToInt makes 30. An a larger than offsetX gives a negative position.
                float f = (offsetX - x) / 2.0f;
                int x_ = MathKt.roundToInt(f);

                int y = placeable.b;
                f = (offsetY - y) / 2.0f;
                int y_ = MathKt.roundToInt(f);

                Placeable.PlacementScope.e(PlacementScope_, placeable, x_, y_);
                break;
            }
            default: {
                // Adds the selection path of the [offsetX, offsetY) range of this paragraph to the target path.
                AndroidPath path = (AndroidPath) target;
                ParagraphInfo paragraphInfo = (ParagraphInfo) p1;

                AndroidParagraph paragraph = paragraphInfo.a;
                int index = paragraphInfo.a(offsetX);
                int index_ = paragraphInfo.a(offsetY);

                TextLayout textLayout = paragraph.d;
                CharSequence text = paragraph.e;
                // The offsets are passed through paragraphInfo.a first, and the check applies to
                // the results, not the raw offsets. It requires 0 <= start <= end <= text length;
                // for example, start 5 and end 3 fail it, and the built message goes to
                // InlineClassHelperKt.a.
                if (index < 0 || index > index_ || index_ > text.length()) {
                    InlineClassHelperKt.a(
                        ObjectUtils.buildMessage(index, index_, "start(", ") or end(", ") is out of range [0..")
                        .append(text.length())
                        .append("], or start > end!")
                        .toString()
                    );
                }
                Path path_ = new Path();

                // The selection path is written into a fresh android.graphics.Path. When
                // textLayout.g is non-zero and the path is not empty, the path is shifted
                // vertically by that amount.
                textLayout.e.getSelectionPath(index, index_, path_);
                int lineAscent = textLayout.g;
                if (lineAscent != 0) {
                    if (!path_.isEmpty()) {
                        path_.offset(0.0f, lineAscent);
                    }
                }
                AndroidPath path2_ = new AndroidPath(path_);

                float f = paragraphInfo.f;
                // Packs 0.0f into the high 32 bits and paragraphInfo.f into the low 32 bits, the
                // layout of a Compose Offset, so the offset given to path2_.e has no horizontal
                // part.
                long offset = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                path2_.e(offset);

                androidx.compose.ui.graphics.Path.a(path, path2_);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
