package com.ixtatia.ib.common.services;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescription;

/**
 * Wrapper around the FlashwareDescBuilder from flash tactic.
 *
 */
public interface FlashWareDescLoadedFlashSessionAccess {

  FlashWareDescription build(String flashKey);

}
