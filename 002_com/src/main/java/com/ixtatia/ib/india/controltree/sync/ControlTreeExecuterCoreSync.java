/*
 * Base class for synchronous control tree executors. It runs a prepared tree's executable through
 * the sub-tactic executor's synchronous call and returns the tactic result. Before the run it
 * writes the tree's URL into the control tree logbook entry and logs the id, user, URL and
 * override flag. A reset preparation built from the India data goes to the executor together with
 * the executable.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

abstract class ControlTreeExecuterCoreSync extends ControlTreeExecuterCore {

  private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeExecuterCoreSync.class);

  public ControlTreeExecuterCoreSync(final ITreeIdent treeId) {
    super(treeId);
    // Uses the runtime class, so each concrete subclass gets its own simple name as log title.
    logTitle = this.getClass().getSimpleName();
  }

  protected TacticResult executeControlTree(ControlTreeExecuterCore.ControlTreeData controlTreeData)
      throws TacticException,
      ControlFlowException {
    logger.debug("Starting ControlTree...");

    IbIndiaData indiaData = controlTreeData.getIndiaData();
    // The preparation is only built here; the sub-tactic executor decides when to run it, together
    // with the executable.
    SubTacticPreparation preparationResetIndiaResultBeforeDiagTree = createPrepResetRunnable(indiaData);

    TreeAdapter tacticModel = controlTreeData.getTacticModel();
    String id = controlTreeData.getId();
    String user = controlTreeData.getUser();
    Entry ctLogBookEntry = controlTreeData.getCtLogBookEntry();
    // addUrl2Entry both stores the URL on the logbook entry and returns it, and the returned value
    // is then used for the information log.
    String url = addUrl2Entry(ctLogBookEntry, tacticModel);
    logControlTreeInformation(id, user, url, controlTreeData.isTreeOverriden());

    ISubTacticExecutor subTacticExecutor = controlTreeData.getSubTacticExecutor();
    TacticResult executeTacticSync = subTacticExecutor.executeTacticSync(tacticModel.getExecutable(),
        preparationResetIndiaResultBeforeDiagTree);
    return executeTacticSync;
  }

  /**
   * Returns the exception instead of throwing it, so the caller chooses when to throw it; the
   * message names the tree ident.
   */
  protected Exception handleStateError() {
    String message = "callControlTree is currently running - id = " + getTreeId().getTreeIdent();
    logger.error(getLogTitle(), message);
    return new IllegalStateException(message);
  }

}
