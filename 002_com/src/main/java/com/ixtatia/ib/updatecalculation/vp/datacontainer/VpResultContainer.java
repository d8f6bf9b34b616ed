/*
 * Holds the overall VP process outcome, starting at VP_RESULT_UNKNOWN, and a list of telematic
 * CDs. Callers fill the list through its getter and can read it back as one comma-separated
 * string.
 */
package com.ixtatia.ib.updatecalculation.vp.datacontainer;

import java.util.ArrayList;
import java.util.List;

/**
 * class description - holds the overall vp process result and the collected telematic CDs
 *
 */
public class VpResultContainer {


  private VpProcessResult vpResult;
  
  private final List<String> aTelematikCds;

  public enum VpProcessResult {
    VP_RESULT_ERROR, VP_RESULT_UNKNOWN, VP_RESULT_AVAILABLE, VP_RESULT_ERROR_IGNORE, VP_USER_ABORT
  }

  public VpResultContainer() {
    this.vpResult = VpProcessResult.VP_RESULT_UNKNOWN;
    this.aTelematikCds = new ArrayList<>();
  }
  
  
  public void setVpResult(final VpProcessResult vpResult) {
    this.vpResult = vpResult;
  }

  public VpProcessResult getVpResult() {
    return vpResult;
  }
  

  /**
   * Returns the live list; adding to it is the only way to add CDs, since there is no setter.
   */
  public List<String> getTotalTelematikCds() {
    return aTelematikCds;
  }
  
  
  /**
   * A separator goes only before entries after the first. For example, ["52E4", "7F3C"] gives
   * "52E4, 7F3C", and an empty list gives "".
   */
  public String getTotalTelCdsAsString() {
    final StringBuffer sbReturn = new StringBuffer();
    for (String cd : this.aTelematikCds) {
      if(sbReturn.length() > 0) {
        sbReturn.append(", ");        
      }
      sbReturn.append(cd);
    }
    return sbReturn.toString();
  }
}
