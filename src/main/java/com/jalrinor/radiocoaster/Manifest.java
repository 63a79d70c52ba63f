/*
 * Holds the application's custom permission name as a string constant for code use.
 */
package com.jalrinor.radiocoaster;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.jalrinor.eurocast.permission.C2D_MESSAGE";
  }
}
