/*
 * Declares the permission name string for receiving C2DM messages as a constant.
 */
package io.aldenix;

public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive C2DM.
     */
    public static final String C2D_MESSAGE = "io.aldenix.permission.C2D_MESSAGE";
  }
}
