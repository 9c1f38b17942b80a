/*
 * Draws one indicator circle per call for the swap animation, choosing its colour and main-axis
 * coordinate from the indicator's selection state. At most one position gets the selected colour.
 * The start position, unless it is the coloured one, travels on the reverse coordinate, and every
 * other position uses the forward coordinate.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.SwapAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class SwapDrawer extends BaseDrawer {

    public SwapDrawer(Paint paint, Indicator indicator) {
        super(paint, indicator);
    }

    /**
     * Call this once for each position; position decides both the colour and which swap coordinate
     * is used.
     */
    public final void draw(
            Canvas canvas,
            Value value,

            int position,
            int coordinateX,
            int coordinateY) {

        if (!(value instanceof SwapAnimationValue)) {
            return;
        }

        SwapAnimationValue swapValue = (SwapAnimationValue) value;

        int selectedColor = indicator.selectedColor;
        int unselectedColor = indicator.unselectedColor;
        int radius = indicator.radius;

        // These three positions are compared against position below to pick the colour and the
        // coordinate.
        int startPosition = indicator.selectedPosition;
        int endPosition = indicator.selectingPosition;
        int coordinate = indicator.lastSelectedPosition;

        // By default a position is drawn in the unselected colour at the forward swap coordinate.
        int color = unselectedColor;
        int x = swapValue.coordinate;

        // Interactive swaps colour the position being selected, and other swaps colour the last
        // selected one. The else-if means a coloured position never takes the reverse coordinate.
        // Example: with lastSelectedPosition 2 and selectedPosition 1, position 1 is drawn
        // unselected at coordinateReverse.
        if (indicator.interactiveAnimation) {
            if (position == endPosition) {
                color = selectedColor;
            } else if (position == startPosition) {
                x = swapValue.coordinateReverse;
            }

        } else {
            if (position == coordinate) {
                color = selectedColor;
            } else if (position == startPosition) {
                x = swapValue.coordinateReverse;
            }
        }

        paint.setColor(color);
        // x is a main-axis value: it is used as x when horizontal and as y when vertical, with the
        // given cross-axis coordinate.
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(x, coordinateY, radius, paint);
        } else {
            canvas.drawCircle(coordinateX, x, radius, paint);
        }
    }
}
