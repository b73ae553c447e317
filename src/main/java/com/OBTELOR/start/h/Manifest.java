/*
 * Holds custom permission name strings, each prefixed with the app package, as constants for code
 * needing them.
 */
package com.OBTELOR.start.h;

public final class Manifest {


    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.OBTELOR.start.h.permission.C2D_MESSAGE";
        public static final java.lang.String JPUSH_MESSAGE = "com.OBTELOR.start.h.permission.JPUSH_MESSAGE";
    }
}
