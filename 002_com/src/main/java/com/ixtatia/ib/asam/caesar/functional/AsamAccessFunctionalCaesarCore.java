package com.ixtatia.ib.asam.caesar.functional;

import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.asam.functional.AsamAccessFunctionalCore;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;

/**
 * Functional core for the CAESAR server.
 */
class AsamAccessFunctionalCaesarCore extends AsamAccessFunctionalCore {

  /**
   * Creates the core for functional services of the CAESAR server.
   */
  AsamAccessFunctionalCaesarCore(IFunctionalServiceProvider serviceProvider) {
    super(serviceProvider);
  }

  /**
   * Names the server as AsamServerType.CAESAR. The UDS class puts this name into its warnings
   * about disabled services.
   */
  @Override
  protected String getServerVendor() {
    return AsamServerType.CAESAR.getName();
  }

}
