/*
 * Runs the tree for one ECU, then logs the result to the aqua logger under the given name and
 * returns the result unchanged.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ControlTreeExecuterWithLoggingSync {

  private final ControlTreeExecuterSync controlTreeExecuter;
  private final ControlTreeAquaLoggingSupport aquaLogger;

  public ControlTreeExecuterWithLoggingSync(ControlTreeExecuterSync controlTreeExecuter,
      ControlTreeAquaLoggingSupport aquaLogger) {
    this.controlTreeExecuter = controlTreeExecuter;
    this.aquaLogger = aquaLogger;
  }

  public ControlTreeResult excecuteControlTreeForSingleEcu(IEcuBl ecu, String diogenesName) throws ControlFlowException {
    ControlTreeResult controlTreeResult = controlTreeExecuter.excecuteControlTreeForSingleEcu(ecu);
    // Logging happens only after a normal return, so a run that throws leaves no aqua entry.
    aquaLogger.logControlTreeResultForEcu(diogenesName, controlTreeResult);
    return controlTreeResult;
  }



}
