/*
 * Public entry point for synchronous runs of one fixed tree id. ECU runs create a new
 * ControlTreeExecuterForEcusSync on each call, and central tool runs create a new
 * ControlTreeExecuterForIbCentralToolSync, so no executor state carries over between calls.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

public class ControlTreeExecuterSync {
  
  private final ITreeIdent treeId;
  
  public ControlTreeExecuterSync(ITreeIdent treeId) {
    this.treeId = treeId;
  }
  
  public ControlTreeResult excecuteControlTreeForSingleEcu(IEcuBl ecuBl) throws ControlFlowException {
    ControlTreeExecuterForEcusSync controlTreeExecutor = new ControlTreeExecuterForEcusSync(treeId);
    // Wraps the single ECU in a one-element list so it can reuse the list path; the result is then
    // fetched back by the same key.
    List<IEcuBl> ecuList = new ArrayList<>();
    ecuList.add(ecuBl);
    ControlTreeResultsForEcus results = controlTreeExecutor.executeControlTreeForEcuList(ecuList);
    // Looks up the result map with the same ECU object that was put into the list.
    ControlTreeResult ecuSingleControlTreeResult = results.getResultMap().get(ecuBl);
    return ecuSingleControlTreeResult;
  }

  public ControlTreeResultsForEcus excecuteControlTreeForEcusSync(List<IEcuBl> ecus) throws ControlFlowException {
    ControlTreeExecuterForEcusSync controlTreeExecutor = new ControlTreeExecuterForEcusSync(treeId);
    // Rejects a null list with a NullPointerException; an empty list yields empty results.
    ControlTreeResultsForEcus results = controlTreeExecutor.executeControlTreeForEcuList(ecus);
    return results;
  }
  
  public ControlTreeResult excecuteControlTreeForCentralTool(IIbCentralToolAccess centralToolAccess, ISubTacticExecutor subTacticExecutor) throws ControlFlowException {
    ControlTreeExecuterForIbCentralToolSync controlTreeExecuterForIbCentralToolSync = new ControlTreeExecuterForIbCentralToolSync(subTacticExecutor, centralToolAccess);
    // Blocks until the central tool tree finishes, is aborted or fails abnormally.
    return controlTreeExecuterForIbCentralToolSync.execute(treeId);
  }
}
