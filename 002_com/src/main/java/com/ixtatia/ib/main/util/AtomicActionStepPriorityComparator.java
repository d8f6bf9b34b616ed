/*
 * Orders atomic steps by ascending priority within the ECU, e.g. 3 before 5. Equal priorities
 * compare as 0, so a stable sort keeps their input order.
 */
package com.ixtatia.ib.main.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compares {@link AtomicActionStep} based on their priorities.
 * 
 */
class AtomicActionStepPriorityComparator implements Comparator<AtomicActionStep>, Serializable {

  private static final long serialVersionUID = -3025797979477361057L;

  @Override
  public int compare(AtomicActionStep left, AtomicActionStep right) {
    // Integer.compare avoids the overflow that subtracting large or negative priorities could
    // cause.
    return Integer.compare(left.getPriorityWithinEcu(), right.getPriorityWithinEcu());
  }

}
