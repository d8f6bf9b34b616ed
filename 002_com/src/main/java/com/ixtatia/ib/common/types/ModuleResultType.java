package com.ixtatia.ib.common.types;

/**
 * Status of a certain result
*/
public enum ModuleResultType {
  PASSED(false),

  /**
   * FAILED_IGNORE_ERROR and INTERRUPTED_BY_USER are not errors, yet isPassed is still false for
   * them.
   */
  FAILED_IGNORE_ERROR(false),

  FAILED_ABORT(true),

  FAILED_USER_ABORT(true),

  FAILED(true),

  FAILED_FATAL(true),
  
  /**
   * Result value for external interruption of the module by the user<br/>
   * (e. g. in pop-up)
   */
   INTERRUPTED_BY_USER(false);
  
  private final boolean isError;

  private ModuleResultType(final boolean isError) {
    this.isError = isError;
  }
  
  public String getId() {
    return name();
  }
  
  public boolean isPassed() {
    if (PASSED == this) {
      return true;
    }
    return false;
  }

  public boolean isError() {
    return isError;
  }

}
