/*
 * Lists the outcomes of SCN coding for one ECU, each with an id, a description and a numeric code.
 * Negative codes are failures, zero means not set, and positive codes mean success, real or
 * simulated. isError classifies by code only, and toString yields the id rather than the
 * description.
 */
package com.ixtatia.ib.scn.datacontainer;

/**
 * Represents the different status of a SCN coding process relative to a single ECU.
 * 
 */
public enum ScnResultEcu {

  // all negative values are error states
  CHECK_AFTER_CODING_FAILED("CHECK_AFTER_CODING_FAILED", "CHECK_AFTER_CODING_FAILED", -20),

  CB_PRE_SCN_CODING_PROCESS_ZKB("CB_PRE_SCN_CODING_PROCESS_ZKB", "CB_PRE_SCN_CODING_PROCESS_ZKB",
      -19),

  CB_PRE_WRITE_SCNDIFF("CB_PRE_WRITE_SCNDIFF", "CB_PRE_WRITE_SCNDIFF", -18),

  CB_PRE_WRITE_FIN("CB_PRE_WRITE_FIN", "CB_PRE_WRITE_FIN", -17),

  CB_PRE_WRITE_SCN("CB_PRE_WRITE_SCN", "CB_PRE_WRITE_SCN", -16),

  CODING_FAILED("CODING_FAILED", "CODING_FAILED", -15),

  CVN_REDOC_FAILED("CVN_REDOC_FAILED", "CVN_REDOC_FAILED", -14),

  RESET_FAILED("RESET_FAILED", "RESET_FAILED", -13),

  DOWNLOAD_ERROR_CS("DOWNLOAD_ERROR_CS", "DOWNLOAD_ERROR_CS", -12),

  DOWNLOAD_ERROR_SCN("DOWNLOAD_ERROR_SCN", "DOWNLOAD_ERROR_SCN", -11),

  DOWNLOAD_ERROR_FIN("DOWNLOAD_ERROR_FIN", "DOWNLOAD_ERROR_FIN", -10),

  DOWNLOAD_ERROR_SPECIALSEVICE("DOWNLOAD_ERROR_SPECIALSEVICE", "DOWNLOAD_ERROR_SPWCIALSEVICE", -9),

  CB_PRE_CS_WRITE("CB_PRE_CS_WRITE", "CB_PRE_CS_WRITE", -8),

  CB_POST_CS_WRITE("CB_POST_CS_WRITE", "CB_POST_CS_WRITE", -7),

  DBL_CACHE_ERROR("DBL_CACHE_ERROR", "DBL_CACHE_ERROR", -6),
  /**
   * the read failed
   */
  READ_ECU_CONTEXT("READ_ECU_CONTEXT", "READ_ECU_CONTEXT", -5),

  /**
   * Backend communication failed
   */
  ONLINE_REQUEST_FAILED("ONLINE_REQUEST_FAILED", "ONLINE_REQUEST_FAILED", -4),

  /**
   * CpWebFileParser Cpweberror
   */
  PARSER_CPWEBFILE_ERROR("PARSER_CPWEBFILE_ERROR", "PARSER_CPWEBFILE_ERROR", -3),

  /**
   * Check Coding Error
   */
  PARSER_CS_ERROR("PARSER_CS_ERROR", "PARSER_CS_ERROR", -2),

  /**
   * bootmode error
   */
  BOOTMODE("BOOTMODE", "BOOTMODE", -1),

  /**
   * Its code of 0 makes isError return true, so an unset result counts as a failure.
   */
  NOT_SET("NOT_SET", "NOT SET", 0),

  OK("OK", "OK", 1),

  /**
   * The highest code; like OK, it is positive, so isError returns false.
   */
  SIM_OK("SIM_OK", "SIMULATION OK", 2);


  private final String id;
  private final int code;
  private final String description;


  /**
   * The parameter order is id, description, code, which differs from the field order; the enum
   * constants follow this order.
   */
  ScnResultEcu(String id, String description, int code) {
    this.id = id;
    this.description = description;
    this.code = code;
  }

  /**
   * The check is code <= 0: BOOTMODE (-1) and NOT_SET (0) give true, and OK (1) gives false.
   */
  public boolean isError() {
    if (code <= 0) {
      return true;
    }
    return false;
  }

  public String getDescription() {
    return description;
  }

  public int getCode() {
    return code;
  }

  /**
   * This returns the id, so NOT_SET prints "NOT_SET" while getDescription gives "NOT SET".
   */
  @Override
  public String toString() {
    return id;
  }

}
