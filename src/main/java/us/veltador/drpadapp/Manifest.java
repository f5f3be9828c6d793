/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package us.veltador.drpadapp;

/**
 * Constants
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "us.veltador.drpadapp.permission.C2D_MESSAGE";
    }
}
