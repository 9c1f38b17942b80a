/*
 * Draws one frame of the drop animation for a single indicator. It paints the unselected circle at
 * the given position, then a selected circle whose centre and radius come from the animation
 * value. The shared Paint is recoloured on every call and is left set to the selected colour
 * afterwards.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.DropAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class DropDrawer extends BaseDrawer {

    public DropDrawer(Paint paint, Indicator indicator) {
        super(paint, indicator);
    }

    public final void draw(
            Canvas canvas,
            Value value,
            int coordinateX,
            int coordinateY
    ) {

        // A null value or any other animation value type fails the instanceof check, so nothing is
        // drawn.
        if (!(value instanceof DropAnimationValue)) {
            return;
        }

        DropAnimationValue dropValue = (DropAnimationValue) value;

        int unselectedColor = indicator.unselectedColor;
        int selectedColor = indicator.selectedColor;
        int radius = indicator.radius;

        // The unselected circle is painted first so that the selected drop covers it where they
        // overlap.
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        // Horizontal layouts use width as x and height as y, while vertical layouts swap them. For
        // example, width 40 and height 12 draw at (40, 12) horizontally and at (12, 40)
        // vertically.
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(dropValue.width, dropValue.height, dropValue.radius, paint);
        } else {
            canvas.drawCircle(dropValue.height, dropValue.width, dropValue.radius, paint);
        }
    }
}
