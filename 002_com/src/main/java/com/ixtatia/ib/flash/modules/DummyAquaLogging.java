/*
 * Implements IAquaLogger by writing one fixed error line to the IBProtocol logger on every log
 * call.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;

public class DummyAquaLogging implements IAquaLogger {
  private static final IBProtocol logger = IBProtocol.getLogger(DummyAquaLogging.class);

  @Override
  public void log() {
    logger.error("DummyAquaLogging: MD5_Check=Negativ");
  }
}
