/*
 * Holds binding-variable ids, and only _all, valued 0, is declared.
 */
package com.talrifen.android;

public class BR {
  public static final int _all = 0;
}
