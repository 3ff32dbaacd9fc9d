/*
 * Declares an empty public class in this package with no members.
 */
package com.talrifen.android;

public class DataBindingInfo {
}
