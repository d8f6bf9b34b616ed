/*
 * Non-instantiable holder of part number constants: ten characters, or eleven with the "A" prefix.
 */
package com.ixtatia.ib.common.types;

public class Partnumber {

    public static final int LENGTH = 10;
    public static final String COMMON_PREFIX = "A";
    public static final int LENGTH_WITH_PREFIX = 11;

    private Partnumber() {
    }
}
