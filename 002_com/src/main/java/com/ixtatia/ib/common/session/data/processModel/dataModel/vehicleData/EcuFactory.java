/*
 * Returns an ECU for the context's tool. It reuses one the context already holds, or else makes a
 * fresh Ecu. Each call builds a single-use factory bound to one context, and all checks and
 * lookups live in that context.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ecu.EcuFactoryContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public final class EcuFactory {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuFactory.class);

  private final String title = getClass().getSimpleName();
  private final EcuFactoryContext context;

  private EcuFactory(EcuFactoryContext context) {
    this.context = context;
  }

  public static IEcuBl createEcu(EcuFactoryContext context)
      throws ControlFlowException, EcuFactoryException {
    return new EcuFactory(context).create();
  }

  private IEcuBl create() throws EcuFactoryException, ControlFlowException {
    logger.logSeparationLong();
    logger.info(title, "try create ecu for " + context.getToolInfo());
    // Parameter checks run before any lookup, so a failing check stops creation before any ECU is
    // made.
    context.preCheckParameters();
    IEcuBl ecu = getOrCreateEcu();
    logger.info(title, "finished create ecu for " + context.getToolInfo());
    logger.logSeparationLong();
    return ecu;
  }

  private IEcuBl getOrCreateEcu() throws ControlFlowException, EcuFactoryException {
    Optional<IEcuBl> reuseEcu = context.getEcuByTool();
    if (reuseEcu.isPresent()) {
      return reuseEcu.get();
    }
    // The three initialisation calls run in this order on the new instance, before it is returned.
    IEcuBl newEcu = new Ecu();
    context.initializeIndiaBlService(newEcu);
    context.initializeAsamBlService(newEcu);
    context.initializeEcuData(newEcu);
    return newEcu;
  }

}
