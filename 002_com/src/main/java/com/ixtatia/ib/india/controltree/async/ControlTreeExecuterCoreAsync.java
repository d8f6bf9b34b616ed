/*
 * Shared base for the asynchronous executors. It carries a per-instance busy flag and starts a
 * tree by handing its executable to the sub-tactic executor; after that, completion is reported
 * only through the supplied TacticListener.
 */
package com.ixtatia.ib.india.controltree.async;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * Core part-synchron/asynchronyous-part WITHOUT tactic result
 */
abstract class ControlTreeExecuterCoreAsync extends ControlTreeExecuterCore
{
	private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeExecuterCoreAsync.class);
	/**
	 * Set while a run is in progress; subclasses check it before starting and clear it when a run
	 * ends.
	 */
	private boolean isExecutionLocked;

	protected ControlTreeExecuterCoreAsync(ITreeIdent treeId)
	{
		super(treeId);
		this.logTitle = getClass().getSimpleName();
	}

	protected boolean isExecutionLocked()
	{
		return isExecutionLocked;
	}

	protected void lockExecution()
	{
		this.isExecutionLocked = true;
	}

	protected void unlockExecution()
	{
		this.isExecutionLocked = false;
	}

	protected void executeControlTree(ControlTreeExecuterCore.ControlTreeData controlTreeData)
	{
		logger.debug("Starting ControlTree...");
		IbIndiaData indiaData = controlTreeData.getIndiaData();
		// The preparation built from the INDIA data is passed to the sub-tactic executor together
		// with the executable and the listener.
		SubTacticPreparation preparationResetIndiaResultBeforeDiagTree = createPrepResetRunnable(indiaData);

		TacticListener tacticListener = controlTreeData.getTacticListener();

		TreeAdapter tacticModel = controlTreeData.getTacticModel();

		String id = controlTreeData.getId();
		String user = controlTreeData.getUser();

		Entry ctLogBookEntry = controlTreeData.getCtLogBookEntry();
		// The tree's URL is written into the log book entry and then logged with the id, user and
		// override flag before execution starts.
		String url = addUrl2Entry(ctLogBookEntry, tacticModel);
		logControlTreeInformation(id, user, url, controlTreeData.isTreeOverriden());

		ISubTacticExecutor subTacticExecutor = controlTreeData.getSubTacticExecutor();

		subTacticExecutor.executeTactic(tacticModel.getExecutable(), tacticListener, preparationResetIndiaResultBeforeDiagTree);
	}

	/**
	 * Called when a start is attempted while locked. It logs and throws IllegalStateException
	 * naming the tree ident, so the run already in progress is left untouched.
	 */
	protected void handleStateError()
	{
		String message = "callControlTree is currently running - id = " + getTreeId().getTreeIdent();
		logger.error(getLogTitle(), message);
		throw new IllegalStateException(message);
	}

}
