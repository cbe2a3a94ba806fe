/*
 * Holds the full name string of the app's C2D_MESSAGE permission as a constant.
 */
package ru.lorbenix.app;

public final class Manifest {
    public static final class permission {
    
        public static final String C2D_MESSAGE = "ru.lorbenix.app.permission.C2D_MESSAGE";
    }
}
