/*
 * Holds the push message permission name as a string constant.
 */
package com.example.be_with_you_flutter;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.leegohi.bewithyou.android.permission.JPUSH_MESSAGE";
  }
}
