/*
 * Runs one control tree fetched from the central tool, using a caller-supplied sub-tactic executor
 * and the fixed user "CentralTool". A start locks the instance, creates a log book entry and hands
 * the tree to the shared core. The anonymous TacticListener later routes completion or an
 * exception back here. Each end path first releases the lock, then finalizes the log book root
 * entry and notifies the central tool listener with a result, an abort cause or an abnormal
 * exception.
 */
package com.ixtatia.ib.india.controltree.async;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForCentralTool;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class ControlTreeExecuterForIbCentralToolAsync extends ControlTreeExecuterCoreAsync
{
	private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeExecuterForIbCentralToolAsync.class);
	private final IControlTreeListenerForCentralTool callControlTreeListenerForCentralTool;

	private final ISubTacticExecutor subTacticExecutor;

	public ControlTreeExecuterForIbCentralToolAsync(ITreeIdent treeId, IControlTreeListenerForCentralTool listener,
			ISubTacticExecutor subTacticExecutor)
	{
		super(treeId);
		this.subTacticExecutor = subTacticExecutor;
		callControlTreeListenerForCentralTool = listener;
	}

	public void executeControlTree(IIbCentralToolAccess iIbCentralToolAccess) throws ControlFlowException
	{
		// A second start on the same instance while it is running throws IllegalStateException via
		// handleStateError.
		if (!isExecutionLocked())
		{
			lockExecution();
			LogBookProvider logBookProvider = LogBookProvider.getLogBookProvider();
			Entry ctLogBookEntry = logBookProvider.addControlTreeEntry2LogBook(getTreeId());

			TacticListener myTacticListener = createTacticListenerForTool();

			callControlTreeForCentralTool(iIbCentralToolAccess, myTacticListener, ctLogBookEntry);

		} else
		{
			super.handleStateError();
		}
	}

	private TacticListener createTacticListenerForTool()
	{
		TacticListener tacticListener = new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult result)
			{
				controlTreeFinishedForTool(result);

			}

			@Override
			public void tacticException(ExceptionEvent exceptionEvent)
			{
				Exception tacticException = exceptionEvent.getException();
				controlTreeExceptionForTool(tacticException);

			}
		};
		return tacticListener;
	}

	private void controlTreeFinishedForTool(TacticResult tacticResult)
	{
		// Unlocking comes before notification so the listener can start this executor again from
		// its callback.
		unlockExecution();
		ControlTreeResult callControlTreeResult = calculateControlTreeResult(tacticResult, getTreeId().getTreeIdent());
		notifyOuterControlTreeListener(callControlTreeResult);
	}

	private ControlTreeResult calculateControlTreeResult(TacticResult tacticResult, String treeId)
	{
		// The result type is derived from the tactic result alone; unlike the ECU path, no
		// callback result is merged in.
		ControlTreeResultType immediateDiagTreeResultType = ControlTreeResultType.get(tacticResult);
		return new ControlTreeResult(immediateDiagTreeResultType, treeId);
	}

	private void notifyOuterControlTreeListener(ControlTreeResult controlTreeResult)
	{
		super.logCurrentExecutedTree("", controlTreeResult);
		LogBookProvider.getLogBookProvider().finalizeRootEntry(controlTreeResult);
		// A RuntimeException thrown by the listener's finish handler is reported back to it as an
		// abnormal exception rather than escaping into the tactic callback.
		try
		{
			callControlTreeListenerForCentralTool.controlTreeFinished(controlTreeResult);
		} catch (RuntimeException e)
		{
			callControlTreeListenerForCentralTool.controlTreeAbnormalException(e);
		}
	}

	private void controlTreeExceptionForTool(Exception tacticException)
	{
		unlockExecution();
		logger.error("Exception during tree execution occured.", tacticException);
		LogBookProvider logBookProvider = LogBookProvider.getLogBookProvider();
		// Runtime exceptions become abnormal exceptions and AbortExceptions become abort causes.
		// Any other exception is turned into a fail result and delivered through the normal finish
		// path.
		if (tacticException instanceof RuntimeException)
		{
			logBookProvider.finalizeRootEntryAbnormalException(tacticException);
			callControlTreeListenerForCentralTool.controlTreeAbnormalException(tacticException);

		} else if (tacticException instanceof AbortException)
		{
			logger.warn("Exception is AbortException --> Aborting process");
			IbAbortCauseAbort abortCause = new IbAbortCauseAbort((AbortException) tacticException);
			logBookProvider.finalizeRootEntryAborted(abortCause);
			callControlTreeListenerForCentralTool.controlTreeAborted(abortCause);
		} else
		{
			ControlTreeResult controlTreeFailResult = super.calculateControlTreeFailResult(tacticException);
			notifyOuterControlTreeListener(controlTreeFailResult);
		}
	}

	private void callControlTreeForCentralTool(IIbCentralToolAccess iIbCentralToolAccess, TacticListener tacticListener,
			Entry ctLogBookEntry) throws ControlFlowException
	{
		try
		{
			ITreeIdent treeId = getTreeId();
			IndiaElement.IndiaTree indiaElement = treeId.getIndiaElement();
			// The tree is loaded from the central tool rather than from an ECU, and the user label
			// set below appears in the core's start log.
			TreeAdapter tacticModel = iIbCentralToolAccess.getDiagTree(indiaElement);

			ControlTreeExecuterCore.ControlTreeData controlTreeData = new ControlTreeExecuterCore.ControlTreeData(tacticModel,
					subTacticExecutor, tacticListener, "", ctLogBookEntry, null, false);
			controlTreeData.setUser("CentralTool");
			super.executeControlTree(controlTreeData);
		} catch (DataAccessException e)
		{
			controlTreeExceptionForTool(e);
		}
	}
}
