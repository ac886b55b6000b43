/*
 * Exposes one permission name string as a constant nested under permission.
 */
package com.sj.jeondangi.soleproprietor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.sj.jeondangi.soleproprietor.permission.C2D_MESSAGE";
    }
}
