/*
 * Builds a FlashWareDescription for a flash key by calling the static FlashWareDescBuilder, behind
 * an interface that ServiceRegistry can override.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescription;

public class DefaultFlashWareDescLoadedFlashSessionAccess implements FlashWareDescLoadedFlashSessionAccess {

  @Override
  public FlashWareDescription build(String flashKey) {
    return FlashWareDescBuilder.build(flashKey);
  }

}
