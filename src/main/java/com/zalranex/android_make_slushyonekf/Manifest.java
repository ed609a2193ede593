/*
 * Holds this app's C2D_MESSAGE permission name as a string constant.
 */
package com.zalranex.android_make_slushyonekf;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalranex.android_make_slushyonekf.permission.C2D_MESSAGE";
    }
}
