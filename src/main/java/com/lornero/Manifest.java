/*
 * Groups permission name strings as constants in a nested class, so other code can refer to each
 * name without repeating its literal.
 */
package com.lornero;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.hyphenate.chatuidemo.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.lornero.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.hyphenate.chatuidemo.permission.MIPUSH_RECEIVE";
  }
}
