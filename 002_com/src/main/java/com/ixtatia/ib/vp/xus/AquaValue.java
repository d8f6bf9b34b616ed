/*
 * Declares two outcome constants, NOK_URL and NOK_SERVER, without fields or methods.
 */
package com.ixtatia.ib.vp.xus;

public enum AquaValue {
    NOK_URL,
    NOK_SERVER;
}
