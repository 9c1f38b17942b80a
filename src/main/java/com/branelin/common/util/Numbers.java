/*
 * Converts an object to a Double: a Number is widened with doubleValue, a String is parsed, and
 * anything else, null included, raises ClassCastException.
 */
package com.branelin.common.util;

public class Numbers {
    private Numbers() {
        // Hide constructor for utility class.
    }

    public static Double toDouble(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof String) {
            try {
                return Double.valueOf((String) o);
            } catch (NumberFormatException e) {
                // An unparsable string such as "abc" also surfaces as ClassCastException.
                throw new ClassCastException("Unable to parse " + o + " as double.");
            }
        }

        throw new ClassCastException("Unable to parse " + o + " as double.");
    }
}
