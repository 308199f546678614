/*
 * Holds the app's C2D_MESSAGE permission name as a constant, nested under permission.
 */
package com.lanvenor.rajapindah;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "com.lanvenor.rajapindah.permission.C2D_MESSAGE";

  }
}
