/*
 * Holds the permission name string used for C2D messaging.
 */
package com.lenovo.cubix.ron;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lenovo.cubix.ron.permission.C2D_MESSAGE";
    }
}
