/*
 * Coding modes that decide where the code string to write comes from.
 */
package com.ixtatia.ib.scn.modules.writeCs;

public enum WriteCsCodingMode {
    Standard,
    SecureVarcoding
}
