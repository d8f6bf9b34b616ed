package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Example:
 *
 *        new AquaItemFreeText("Freetext we are going to send into AQUA!");
 *
 */
public class AquaItemFreeText implements AquaItem {

  private final String item;

  /**
   * @param item the free text to report
   */
  public AquaItemFreeText(final String item) {
    // The text is returned unchanged. Null is not checked.
    this.item = item;
  }

  @Override
  public String get() {
    return item;
  }
}
