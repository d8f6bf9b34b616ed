/*
 * Builds an item by reading the prefix on every get call and appending the dynamic value directly,
 * with no separator.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public class AquaItemWithPrefix implements AquaItem {

  private final AquaItemPrefix prefix;
  private final String dynamicValue;

  public AquaItemWithPrefix(AquaItemPrefix prefix, String dynamicValue) {
    this.prefix = prefix;
    this.dynamicValue = dynamicValue;
  }

  @Override
  public String get() {
    // With %s, a null dynamicValue is rendered as the text null.
    return String.format("%s%s", prefix.get(), dynamicValue);
  }
}
