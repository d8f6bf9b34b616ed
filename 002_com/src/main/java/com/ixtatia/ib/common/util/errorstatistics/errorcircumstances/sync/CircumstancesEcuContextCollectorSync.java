/*
 * Collects the ECU context circumstances, leaving all the real work to the shared context.
 * collectSync first makes sure communication is available and, if it is not, returns the context's
 * not-OK communication result. Otherwise it runs the firmware info read synchronously and then
 * returns the circumstances the context builds.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync;

import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CircumstancesEcuContextCollectorSync implements IErrorCircumstancesCollector {

  /**
   * The context for collecting circumstances.
   */
  private final CircumstancesCollectionContext context;

  /**
   * Constructor.
   * @param context the circumstances collection context
   */
  public CircumstancesEcuContextCollectorSync(final CircumstancesCollectionContext context) {
    this.context = context;
  }

  @Override
  public List<String> collectSync() throws ControlFlowException {
    // Returns early, so the firmware info read only runs once communication is confirmed.
    if (!context.ensureCommuncation()) {
      return context.createNokCommunicationResult();
    }

    try {
      // The read comes first; a TacticException from it skips the build step entirely.
      context.executeReadFWInfoTacticSync();
      return context.buildErrorCircumstancesForEcuContext();
    } catch (TacticException e) {
      // The exception's cause, not the TacticException itself, is handed to the context to turn
      // into the result list.
      return context.tacticException(e.getCause());
    }
  }

  @Override
  public void collect(final Listener listener) {
    throw new IllegalStateException("collectAsync Method no more supported");
  }

}
