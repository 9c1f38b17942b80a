/*
 * Draws one frame of the slide animation. It paints the unselected circle at the given position,
 * then a selected circle of the same radius that moves along the main axis to the value's
 * coordinate. The shared Paint is left set to the selected colour.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.SlideAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class SlideDrawer extends BaseDrawer {

    public SlideDrawer(Paint paint, Indicator indicator) {
        super(paint, indicator);
    }

    public final void draw(
            Canvas canvas,
            Value value,

            int coordinateX,
            int coordinateY) {

        // A null value or any other value type fails instanceof, and the method returns without
        // drawing.
        if (!(value instanceof SlideAnimationValue)) {
            return;
        }

        // This is the only animated number; the cross-axis position and the radius stay fixed.
        int slideValue = ((SlideAnimationValue) value).coordinate;

        int unselectedColor = indicator.unselectedColor;
        int selectedColor = indicator.selectedColor;
        int radius = indicator.radius;

        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        // Horizontal layouts move the selected circle along x and keep coordinateY. Vertical
        // layouts move it along y and keep coordinateX.
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(slideValue, coordinateY, radius, paint);
        } else {
            canvas.drawCircle(coordinateX, slideValue, radius, paint);
        }
    }
}
