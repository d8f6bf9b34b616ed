/*
 * Groups the logging constants into nested holder classes by area (common, init, flash, SCN,
 * redoc, Cebas); the classes hold only static final values and no methods.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

public final class AquaConstants {

  public static final class Common {

    /**
     * A single char rather than a String, so callers receive it as a char value.
     */
    public static final char VALUES_DIVIDER = ';';

    /**
     * OK and NOK form the paired result values.
     */
    public static final String VAL_OK = "OK";
    public static final String VAL_NOK = "NOK";

    /**
     * Ends in '=', so appending a name yields a key=value text such as DiogenesName=X.
     */
    public static final String VAL_PREFIX_DIOGENESNAME = "DiogenesName=";

    /**
     * The unequal and equal values form the paired outcome of a comparison.
     */
    public static final String VAL_UNEQUAL = "unequal";
    public static final String VAL_EQUAL = "equal";

  }

  public static final class Init {

    public static final String VAL_GATEWAY_IN_BOOTMODE = "GatewayInBootmode";
    public static final String VAL_POLLING_UIS_LOGIN_FLAG = "PollingUisLoggingInFlagAfterLogin";

  }


  public static final class Flash {

    public static final String VAL_VP_CONTACT_TYPE_ONLINE = "ONLINE";
    public static final String VAL_VP_CONTACT_TYPE_FALLBACK = "FALLBACK";

    public static final String VAL_EINSTIEG_SG = "SG";
    public static final String VAL_EINSTIEG_SYMPTOM = "SYMPTOM";

    public static final String VAL_HANDLEBYUSER_NOFLASH = "NoFlash";
    public static final String VAL_HANDLEBYUSER_CONTINUE = "Continue";

  }

  public static final class Scn {

    public static final String VAL_CS_CHECK_RESULT_NOK_ACCEPTED = "NOK_ACCEPTED";
    public static final String VAL_CS_CHECK_RESULT_NOK_MASK = "NOK_MASK";
    public static final String VAL_CVN_MISSING = "CvnMissing";

  }

  public static final class Redoc {

    public static final String VAL_FILTERED_REDOC_VALUES = "FilteredRedocValues";

  }

  public static final class Cebas {

    public static final String VAL_ZKE_FAILURE_IGNORED = "ZkeFailureIgnored";

  }
}
