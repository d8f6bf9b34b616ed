package com.ixtatia.ib.india.aqualogger.constants;

/**
 * Holds only nested groups of string and char constants. These are compile-time constants, so Java
 * copies their values into the classes that use them, and any class that uses a value must be
 * recompiled after that value changes. VAL_PREFIX_DIOGENESNAME already ends in '=', so a value can
 * be appended straight after it. VALUES_DIVIDER is a char, not a String.
 */
public final class AquaConstants {
  /**
   * The Class Common.
   */
  public static final class Common {

    /** value divider charater */
    public static final char VALUES_DIVIDER = ';';
    /** The Constant VAL_OK. */
    public static final String VAL_OK = "OK";
    /** The Constant VAL_NOK. */
    public static final String VAL_NOK = "NOK";
    /** The Constant VAL_PREFIX_DIOGENESNAME. */
    public static final String VAL_PREFIX_DIOGENESNAME = "DiogenesName=";
    /** The Constant VAL_UNEQUAL. */
    public static final String VAL_UNEQUAL = "unequal";
    /** The Constant VAL_EQUAL. */
    public static final String VAL_EQUAL = "equal";
    /** The Constant VAL_SUCCESSFUL. */
    public static final String VAL_SUCCESSFUL = "successful";
    /** The Constant VAL_UNSUCCESSFUL. */
    public static final String VAL_UNSUCCESSFUL = "unsuccessful";
    /** The Constant VAL_INTERRUPTED_BY_USER. */
    public static final String VAL_INTERRUPTED_BY_USER = "interrupted";
  }

  /**
   * The Class Init.
   */
  public static final class Init {

    /** The Constant VAL_GATEWAY_IN_BOOTMODE. */
    public static final String VAL_GATEWAY_IN_BOOTMODE = "GatewayInBootmode";
    /** The Constant VAL_POLLING_UIS_LOGIN_FLAG. */
    public static final String VAL_POLLING_UIS_LOGIN_FLAG =
        "PollingUisLoggingInFlagAfterLogin";
    /** The Constant VAL_OPERATION_MODEL_LEGACY. */
    public static final String VAL_OPERATION_MODEL_LEGACY = "Legacy";
    /** The Constant VAL_OPERATION_MODEL_MBOS10. */
    public static final String VAL_OPERATION_MODEL_MBOS10 = "MB.OS1.0";
  }

  /**
   * The Class Flash.
   */
  public static final class Flash {

    /** The Constant VAL_VP_CONTACT_TYPE_ONLINE. */
    public static final String VAL_VP_CONTACT_TYPE_ONLINE = "ONLINE";
    /** The Constant VAL_VP_CONTACT_TYPE_FALLBACK. */
    public static final String VAL_VP_CONTACT_TYPE_FALLBACK = "FALLBACK";
    /** The Constant VAL_EINSTIEG_SG. */
    public static final String VAL_EINSTIEG_SG = "SG";
    /** The Constant VAL_EINSTIEG_SYMPTOM. */
    public static final String VAL_EINSTIEG_SYMPTOM = "SYMPTOM";
    /** The Constant VAL_HANDLEBYUSER_NOFLASH. */
    public static final String VAL_HANDLEBYUSER_NOFLASH = "NoFlash";
    /** The Constant VAL_HANDLEBYUSER_CONTINUE. */
    public static final String VAL_HANDLEBYUSER_CONTINUE = "Continue";

  }

  /**
   * The Class Scn.
   */
  public static final class Scn {

    /** The Constant VAL_CS_CHECK_RESULT_NOK_MASK. */
    public static final String VAL_CS_CHECK_RESULT_NOK_MASK = "NOK_MASK";
    /** The Constant VAL_CVN_MISSING. */
    public static final String VAL_CVN_MISSING = "CvnMissing";
  }

  /**
   * The Class Redoc.
   */
  public static final class Redoc {

    /** The Constant VAL_FILTERED_REDOC_VALUES. */
    public static final String VAL_FILTERED_REDOC_VALUES = "FilteredRedocValues";
  }

  /**
   * The Class Cebas.
   */
  public static final class Cebas {

    /** The Constant VAL_ZKE_FAILURE_IGNORED. */
    public static final String VAL_ZKE_FAILURE_IGNORED = "ZkeFailureIgnored";
  }

  /**
   * The Class ECUcontext
   */
  public static final class EcuContext {

    /** The Constant VAL_FOUND_PARTNUMBERS_NON_UDS_SECTION. */
    public static final String VAL_FOUND_PARTNUMBERS_NON_UDS_SECTION = "Found partnumbers in non-UDS section";
  }


}
