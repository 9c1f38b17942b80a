/*
 * Holds one public static array of sixteen integer attribute identifiers on an abstract,
 * never-instantiated holder.
 */
package com.rd.pageindicatorview;

public abstract class R$styleable {

    /**
     * The entries ascend by one, so entry i equals the first entry plus i.
     */
    public static final int[] attributes = new int[]{
            2130970027,
            2130970028,
            2130970029,
            2130970030,
            2130970031,
            2130970032,
            2130970033,
            2130970034,
            2130970035,
            2130970036,
            2130970037,
            2130970038,
            2130970039,
            2130970040,
            2130970041,
            2130970042
    };
}
