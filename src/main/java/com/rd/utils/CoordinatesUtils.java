/*
 * Converts an indicator position into a single pixel coordinate. It adds the main-axis offset from
 * calculateOffsetAt to the leading padding of the cross axis. calculateOffsetAt walks the circles
 * in order, advances a running start through CommonUtils2.sumFour, and returns the centre of the
 * requested circle.
 */
package com.rd.utils;

import app.callbacks.CommonUtils2;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public abstract class CoordinatesUtils {

    public static int calculateCoordinate(Indicator indicator, int position) {
        // A null indicator yields 0 rather than an exception.
        if (indicator == null) {
            return 0;
        }

        int x;
        int y;

        Orientation orientation = indicator.getOrientation();

        // With horizontal orientation, x takes the offset along the row and y takes paddingLeft.
        if (orientation == Orientation.HORIZONTAL) {
            if (indicator.getOrientation() == Orientation.HORIZONTAL) {
                x = calculateOffsetAt(indicator, position);
            } else {
                x = indicator.radius;
                if (indicator.getAnimationType() == AnimationType.DROP) {
                    x *= 3;
                }
            }

            y = indicator.paddingLeft;

        } else {
            if (indicator.getOrientation() == Orientation.HORIZONTAL) {
                y = indicator.radius;
                if (indicator.getAnimationType() == AnimationType.DROP) {
                    y *= 3;
                }
            } else {
                // With vertical orientation, y takes the offset down the column and x takes
                // paddingTop.
                y = calculateOffsetAt(indicator, position);
            }

            x = indicator.paddingTop;
        }

        // The result is one int sum, not a pair. For example, an offset of 30 plus a padding of 4
        // returns 34.
        return x + y;
    }

    // Walks the indicators up to the given position; past the last one the drop animation adds a diameter.
    public static int calculateOffsetAt(Indicator indicator, int position) {
        int result = 0;

        // Unlike calculateCoordinate, this method has no null check, so a null indicator throws
        // NullPointerException.
        int radius = indicator.radius;
        int padding = indicator.padding;
        int stroke = indicator.stroke;
        int count = indicator.count;

        // If count is 0, or position is negative or at least count, the loop never returns early.
        // The result is then the accumulated start value, with the drop addition below.
        for (int i = 0; i < count; i++) {
            int diameter = radius;
            int strokeSize = stroke / 2;
            int paddingSize = padding;
            // This is the centre of circle i: the running start plus radius plus half the stroke.
            // Example: with radius 6 and stroke 4, position 0 gives 0 + 6 + 2 = 8.
            int coordinate = result + diameter + strokeSize;

            if (position == i) {
                return coordinate;
            }

            // The value sumFour returns from these four numbers becomes the running start for the
            // next circle.
            int fullSize = CommonUtils2.sumFour(diameter, paddingSize, strokeSize, coordinate);
            result = fullSize;
        }

        if (indicator.getAnimationType() == AnimationType.DROP) {
            result = result + radius * 2;
        }

        return result;
    }
}
