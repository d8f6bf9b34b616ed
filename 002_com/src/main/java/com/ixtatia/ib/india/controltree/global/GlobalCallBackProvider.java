/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtatia.ib.india.controltree.global;

public class GlobalCallBackProvider {
}
