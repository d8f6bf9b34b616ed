/*
 * Wraps starting and stopping ECU communication in logbook bookkeeping. Each public method opens a
 * new root logbook entry named after itself and registers that entry in the performance map under
 * the matching EcuCommFunctions id. It then delegates the real work to ThreadUtil. On success the
 * root entry is finalized as PASSED; on a CommunicationException or ControlFlowException it is
 * finalized with that exception, which is then rethrown so callers still see the failure.
 */
package com.ixtatia.ib.common.logbook.extensions.functions;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.extensions.EcuCommFunctions;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

public final class LogBookEcuCommUtil {
  /**
   * Only static methods are offered, so instances are not needed.
   */
  private LogBookEcuCommUtil() {
    // private Constructor
  }

  public static void executeStartCommAndAdd2LogBook(ICAsam3dLink asamLink, TacticContext context,
      TacticModel model) throws CommunicationException, ControlFlowException {
    // Looked up once per call and reused for every logbook step below, so the entry is created,
    // mapped and finalized on the same provider.
    LogBookProvider logBookProvider = getLogBookProvider();

    // root for subsequent used functions
    Entry logBookEntry =
        logBookProvider.createAndAdd2RootAsNewRoot("LogBookEcuCommUtil.executeStartCommAndAdd2LogBook");

    // add to performance map
    logBookProvider.addPerformanceFunctionInfosAndAddToMap(logBookEntry, EcuCommFunctions.StartCom
        .getId());

    try {
      // execute function
      ThreadUtil.startComm(asamLink, context, model);

      // Reached only when startComm returns normally, so PASSED is recorded only for a call that
      // threw nothing.
      logBookProvider.finalizeRootEntry(ModuleResultType.PASSED);
    } catch (CommunicationException | ControlFlowException e) {
      // The root entry is closed with the failure before the exception propagates, so the logbook
      // records the outcome even though the caller gets the exception.
      logBookProvider.finalizeRootEntryException(e);

      throw e;
    }
  }

  /**
   * Mirrors the start method, but uses the StopCom id for the performance map and calls
   * ThreadUtil.stopComm.
   */
  public static void executeDefaultStopCommAndAdd2LogBook(ICAsam3dLink link, TacticContext context,
      TacticModel model) throws CommunicationException, ControlFlowException {
    LogBookProvider logBookProvider = getLogBookProvider();

    // root for subsequent used functions
    Entry logBookEntry = logBookProvider
        .createAndAdd2RootAsNewRoot("LogBookEcuCommUtil.executeDefaultStopCommAndAdd2LogBook");

    // add to performance map
    logBookProvider.addPerformanceFunctionInfosAndAddToMap(logBookEntry, EcuCommFunctions.StopCom
        .getId());

    try {
      // execute function
      ThreadUtil.stopComm(link, context, model);

      logBookProvider.finalizeRootEntry(ModuleResultType.PASSED);
    } catch (CommunicationException | ControlFlowException e) {
      logBookProvider.finalizeRootEntryException(e);

      throw e;
    }
  }

  /**
   * Single place where both methods obtain the shared provider.
   */
  private static LogBookProvider getLogBookProvider() {
    return LogBookProvider.getLogBookProvider();
  }
}
