/*
 * Declares the permission string constant inside a nested permission holder.
 */
package com.dalnorix.icook;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalnorix.icook.permission.C2D_MESSAGE";
    }
}
