/*
 * Builds a reporting item whose text is the prefix text followed directly by the given value, with
 * no separator.
 */
package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public class AquaItemWithPrefix implements AquaItem {

  private final AquaItemPrefix prefix;

  private final String dynamicValue;

  public AquaItemWithPrefix(final AquaItemPrefix prefix, final String dynamicValue) {
    this.prefix = prefix;
    this.dynamicValue = dynamicValue;
  }

  @Override
  public String get() {
    // The prefix is read again on every call. For example, prefix "Id=" with value "7" gives
    // "Id=7", and a null value gives "Id=null".
    return String.format("%s%s", prefix.get(), dynamicValue);
  }

}
