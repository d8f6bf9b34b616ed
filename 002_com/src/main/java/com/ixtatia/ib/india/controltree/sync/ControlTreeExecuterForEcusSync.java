/*
 * Runs one control tree over a list of ECUs, one after another, and returns each ECU's result in
 * an insertion-ordered map with a new results context. For each ECU it builds per-ECU aspects,
 * opens a logbook entry, records whether the interface was connected, runs the tree, logs the
 * executed tree and finalizes the root entry. A missing or disabled callback becomes a default
 * result. A tactic exception with a checked cause becomes a fail result. Aborts and runtime errors
 * finalize the entry as aborted or abnormal and are rethrown, which stops the loop for the
 * remaining ECUs.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcusContext;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcusContextBuilder;
import com.ixtatia.ib.india.controltree.util.ControlTreeExecutorContextBuilder;
import com.ixtatia.ib.india.controltree.util.ControlTreeExecutorForEcuAspects;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.LinkedHashMap;
import java.util.List;

class ControlTreeExecuterForEcusSync extends ControlTreeExecuterCoreSync {

  private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeExecuterForEcusSync.class);
  /**
   * Overwritten for each ECU before its run and read in the finally block of
   * executeControlTreeForSingleEcu, so it only ever holds the value for the ECU being processed.
   */
  private boolean wasEcuConnectedBeforeCtExecution;

  ControlTreeExecuterForEcusSync(ITreeIdent treeId) {
    super(treeId);
    this.logTitle = this.getClass().getSimpleName();
  }

  ControlTreeResultsForEcus executeControlTreeForEcuList(List<IEcuBl> ecus) throws ControlFlowException {
    // A null list fails here with a NullPointerException; an empty list yields an empty result
    // map.
    Preconditions.checkNotNull(ecus, "ecu List parameter is null which is not allowed");
    try {
      return executeControlTreesForEcuList(ecus);
    } catch (EcuBlServiceException e) {
      logger.error(e.getMessage(), e);
      String message = "callControlTree is currently running - id = " + getTreeId().getTreeIdent();
      logger.error(logTitle, message);
      throw new IllegalStateException(message);
    }
  }


  private ControlTreeResultsForEcus executeControlTreesForEcuList(List<IEcuBl> ecus)
      throws ControlFlowException, EcuBlServiceException {

    // Keeps the order of the input list. An ECU that appears twice (by equals) keeps its first
    // position but holds the later result.
    LinkedHashMap<IEcuBl, ControlTreeResult> ecuResults = new LinkedHashMap<>();

    for (IEcuBl ecu : ecus) {
      ControlTreeExecutorForEcuAspects aspects = new ControlTreeExecutorForEcuAspects(
          new ControlTreeExecutorContextBuilder(ecu,logger).build());

      Entry ctLogBookEntry = aspects.createEcuLogBookCtEntry(super.getTreeId());
      // Captured before execution so that the finally block can compare it against the interface
      // state after the run.
      wasEcuConnectedBeforeCtExecution = aspects.isInterfaceConnected();

      ControlTreeResult controlTreeResult = executeControlTreeForSingleEcu(aspects, ctLogBookEntry);
      ecuResults.put(ecu, controlTreeResult);

      super.logCurrentExecutedTree(aspects.getDiogenesNameText(), controlTreeResult);
      // Reached only when a result was returned; the exception paths finalize the entry themselves
      // inside executeControlTreeForSingleEcu.
      getLogBookProvider().finalizeRootEntry(controlTreeResult);
    }
    ControlTreeResultsForEcusContext context = new ControlTreeResultsForEcusContextBuilder().build();
    ControlTreeResultsForEcus controlTreeResultsForEcus = new ControlTreeResultsForEcus(
        context,
        ecuResults);
    return controlTreeResultsForEcus;

  }


  private ControlTreeResult executeControlTreeForSingleEcu(ControlTreeExecutorForEcuAspects aspects, Entry ctLogBookEntry) throws ControlFlowException, EcuBlServiceException {
    try {
      return doExecuteControlTreeForEcu(aspects, ctLogBookEntry);
    } catch (DataAccessException e) {
      ITreeIdent tree = getTreeId();
      String treeIdentifier = tree.getTreeIdent();
      logger.info("The callback " + treeIdentifier + " was not found / disabled.", e);

      ControlTreeResult ctResult = ControlTreeResult.fromTacticAndCallbackResult(TacticModel.defaultResult,
          aspects.getLastCallbackResult(tree), tree.getTreeIdent());
      return ctResult;
    } catch (ControlFlowException e) {
      logger.error(e.getMessage(), e);
      LogBookProvider logBookProvider = getLogBookProvider();
      logBookProvider.finalizeEntryAborted(ctLogBookEntry, new IbAbortCauseAbort(e));
      throw e;
    } catch (TacticException treeTacticException) {
      Throwable throwable = treeTacticException.getCause();
      ControlTreeResult ctResult = handleControlTreeExceptionForEcu(throwable, ctLogBookEntry);
      return ctResult;
    } catch (RuntimeException e) {
      logger.error("Exception during tree execution occured.", e);
      LogBookProvider logBookProvider = getLogBookProvider();
      logBookProvider.finalizeRootEntryAbnormalException(ctLogBookEntry, e);
      throw e;
    } finally {
      aspects.checkAndLogRequiredMcdInterface(wasEcuConnectedBeforeCtExecution);
    }
  }

  private ControlTreeResult doExecuteControlTreeForEcu(ControlTreeExecutorForEcuAspects aspects, Entry ctLogBookEntry)
      throws TacticException, DataAccessException, ControlFlowException, EcuBlServiceException {
    aspects.logFlashProcessMetadata(getLogTitle(), getIbManager());
    ITreeIdent treeIdent = getTreeId();
    // Passes null as the second argument when preparing the control tree data.
    ControlTreeExecuterCore.ControlTreeData controlTreeData = aspects.prepareControlTreeData(treeIdent, null, ctLogBookEntry);
    // An optional tree with no authored content is skipped without running; it gets the default
    // result together with the last callback result.
    if (treeIdent.isExecutionOptional() && controlTreeData.isTreeMissing()) {
      logger.info("The callback " + treeIdent.getTreeIdent() + " was not found. Author chose no to overwrite placeholder.");
      ControlTreeResult ctResult = ControlTreeResult.fromTacticAndCallbackResult(TacticModel.defaultResult,
          aspects.getLastCallbackResult(treeIdent), treeIdent.getTreeIdent());
      return ctResult;
    }
    TacticResult tacticResult = super.executeControlTree(controlTreeData);
    // The callback result is read after the run, so it picks up whatever value is current once the
    // tree has finished.
    ControlTreeResult controlTreeResult = ControlTreeResult.fromTacticAndCallbackResult(tacticResult,
        aspects.getLastCallbackResult(treeIdent), treeIdent.getTreeIdent());
    return controlTreeResult;
  }


  private ControlTreeResult handleControlTreeExceptionForEcu(Throwable t, Entry ctLogBookEntry)
      throws ControlFlowException {
    logger.error("Exception during tree execution occured.", t);
    LogBookProvider logBookProvider = getLogBookProvider();
    // A runtime cause finalizes the entry as abnormal and is wrapped in a new RuntimeException,
    // which aborts the rest of the ECU list.
    if (t instanceof RuntimeException) {
      logger.error("Exception is Runtime --> exit process");
      logBookProvider.finalizeRootEntryAbnormalException(ctLogBookEntry, t);
      throw new RuntimeException(t);
    }
    // An abort cause finalizes the entry as aborted and is rethrown unchanged.
    if (t instanceof AbortException) {
      logger.warn("Exception is AbortException --> Aborting process");
      ControlFlowException abortException = (ControlFlowException) t;
      IbAbortCauseAbort abortCause = new IbAbortCauseAbort(abortException);
      logBookProvider.finalizeEntryAborted(ctLogBookEntry, abortCause);
      throw abortException;
    }
    // Any other cause becomes the base class's fail result; the caller's finalizeRootEntry then
    // closes the logbook entry.
    ControlTreeResult controlTreeFailResult = super.calculateControlTreeFailResult(t);
    return controlTreeFailResult;
  }

  private LogBookProvider getLogBookProvider() {
    // Looked up on each call rather than kept in a field.
    return LogBookProvider.getLogBookProvider();
  }


}
