/*
 * Holds the lists of newly detected and removed ECU names from a ping comparison, and reports
 * whether either list has an entry.
 */
package com.ixtatia.ib.main.jobDocumentation.util;

import com.google.common.collect.Lists;

import java.util.List;

public class ExternalPingInfos {

  private final List<String> newEcuNames;
  private final List<String> removedEcuNames;

  public ExternalPingInfos(final List<String> newEcuNames, final List<String> removedEcuNames) {
    // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
    // show here. The getters return these internal copies directly.
    this.newEcuNames = Lists.newArrayList(newEcuNames);
    this.removedEcuNames = Lists.newArrayList(removedEcuNames);
  }

  public List<String> getNewDetectedEcuNames() {
    return newEcuNames;
  }

  public List<String> getRemovedDetecedEcuNames() {
    return removedEcuNames;
  }

  /**
   * True when at least one of the two lists is non-empty.
   */
  public boolean hasInfos() {
    if (newEcuNames.isEmpty() && removedEcuNames.isEmpty()) {
      return false;
    }
    return true;
  }

}
