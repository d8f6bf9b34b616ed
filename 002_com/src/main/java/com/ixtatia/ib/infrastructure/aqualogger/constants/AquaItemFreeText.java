package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Returns the text exactly as given, including null.
 */
public class AquaItemFreeText implements AquaItem {

  private final String item;


  public AquaItemFreeText(String item) {
    this.item = item;
  }

  @Override
  public String get() {
    // nothing to change because of free text item
    return item;
  }
}
