/*
 * Supplies the fixed leading text that AquaItemWithPrefix writes before a dynamic value.
 */
package com.ixtatia.ib.india.aqualogger.constants;

public interface AquaItemPrefix {
  public String get();
}
