/*
 * Shared string constants: a service name and a use-case name, the type tags a parameter value can
 * carry, and a base64 tag. The private constructor leaves the class static-only.
 */
package com.ixtatia.ib.domain.backend.dbl.util;

public final class Const {

    /**
     * The prefix that DblHelper.isSoftwarePartNumberTag checks for. It has the same text as
     * DBLDocConstants.FWSNRROOT_PARAM_NAME.
     */
    public static final String CONST_FW_SNR_UNDERSCORE = "fwSnr_";

    public static final String FBS4_SERVICE = "Fbs4Service";
    public static final String UC_FBS4 = "Fbs4-UC";

    public static final String STRING_PARAM_TYPE = "string";
    public static final String INTEGER_PARAM_TYPE = "integer";
    public static final String BIGINTEGER_PARAM_TYPE = "bigInteger";
    public static final String BOOLEAN_PARAM_TYPE = "boolean";
    public static final String BASE64BINARY_PARAM_TYPE = "base64Binary";
    public static final String DOUBLE_PARAM_TYPE = "double";
    public static final String OBJECT_PARAM_TYPE = "object";

    public static final String TAG_BASE_64 = "b64";

    // -- Hidden Constructor --
    private Const() {

    }
}
