/*
 * Builds two CVN reader objects when an instance is created and hands them out unchanged through
 * its getters. Each reader is given the sub-tactic executor from the IndiaAccessSession service
 * and the logger from the AquaLoggerAccess service. Both services must therefore be available in
 * the registry before construction.
 */
package com.ixtatia.ib.scn.modules.getCvnForRedoc;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.ecucomm.AquaLoggingCvnReaderScn;
import com.ixtatia.ib.india.ecucomm.CvnReaderScn;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class GetCvnForRedocContext {
  public static ISubTacticExecutor subTacticExecutor() {
    return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class).getSubTacticExecutor();
  }

  public static AquaLoggerInterface aquaLogger() {
    return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
  }

  /**
   * Field initializers run on every construction, and each reader calls both static lookups
   * itself, so one instance performs four registry lookups.
   */
  private final CvnReaderScn cvnReaderScn = new CvnReaderScn(subTacticExecutor(), aquaLogger());
  private final AquaLoggingCvnReaderScn aquaLoggingCvnReaderScn =
      new AquaLoggingCvnReaderScn(subTacticExecutor(), aquaLogger());

  public CvnReaderScn getCvnReaderScn() {
    return cvnReaderScn;
  }

  public AquaLoggingCvnReaderScn getAquaLoggingCvnReaderScn() {
    return aquaLoggingCvnReaderScn;
  }
}
