/*
 * Exposes the C2D_MESSAGE permission name as a constant inside a nested class.
 */
package com.torvarex.omivoyage;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.torvarex.omivoyage.permission.C2D_MESSAGE";
  }
}
