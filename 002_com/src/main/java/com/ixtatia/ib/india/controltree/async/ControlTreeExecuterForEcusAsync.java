/*
 * Runs one control tree over a list of ECUs strictly one after another, starting each next ECU
 * from the tactic listener of the previous one. The iterator, the connection flag and the result
 * container are kept in fields or captured variables so the callbacks can continue the walk. Each
 * ECU's result is logged, finalized in the log book and stored. Checked tactic exceptions become
 * fail results and the walk goes on. Runtime exceptions, aborts and ECU service failures before a
 * start end the run and are reported to the listener. When the iterator is exhausted, the lock is
 * released and the listener receives all collected results.
 */
package com.ixtatia.ib.india.controltree.async;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForEcus;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcusContext;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcusContextBuilder;
import com.ixtatia.ib.india.controltree.util.ControlTreeExecutorContextBuilder;
import com.ixtatia.ib.india.controltree.util.ControlTreeExecutorForEcuAspects;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

class ControlTreeExecuterForEcusAsync extends ControlTreeExecuterCoreAsync
{
	private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeExecuterForEcusAsync.class);
	private final IControlTreeListenerForEcus controlTreeListener;

	/**
	 * Cursor over the caller's ECU list; it is advanced only in executeNextControlTreeForEcu, once
	 * per started or skipped ECU.
	 */
	private Iterator<IEcuBl> ecusIterator;

	/**
	 * Overwritten for each ECU before its tree starts and read back by that ECU's listener to
	 * check the required MCD interface after completion. The next ECU starts only from a
	 * completion callback, so the field holds the current ECU's value.
	 */
	private boolean wasEcuConnectedBeforeCtExecution;

	public ControlTreeExecuterForEcusAsync(ITreeIdent treeId, IControlTreeListenerForEcus listener)
	{
		super(treeId);
		this.logTitle = getClass().getSimpleName();
		controlTreeListener = listener;
	}

	void executeControlTree(List<IEcuBl> ecuList) throws ControlFlowException
	{
		// A null list fails here with a NullPointerException carrying this message.
		boolean empty = Preconditions.checkNotNull(ecuList, "ecu List parameter is null which is not allowd").isEmpty();
		if (empty)
		{
			Preconditions.checkNotNull(ecuList, "ecu List parameter is empty which is not allowd");
		}

		// If this instance is already running, handleStateError throws IllegalStateException and
		// nothing is started.
		if (!isExecutionLocked())
		{
			lockExecution();

			// LinkedHashMap keeps entries in insertion order; the map is wrapped in the results
			// object that each ECU step writes into and that the listener finally receives.
			LinkedHashMap<IEcuBl, ControlTreeResult> resultMap = new LinkedHashMap<IEcuBl, ControlTreeResult>();
			ControlTreeResultsForEcusContext context = new ControlTreeResultsForEcusContextBuilder().build();
			ControlTreeResultsForEcus controlTreeResultsForEcus = new ControlTreeResultsForEcus(context, resultMap);

			ecusIterator = ecuList.iterator();

			executeNextControlTreeForEcu(controlTreeResultsForEcus);
		} else
		{
			super.handleStateError();
		}
	}

	private void executeNextControlTreeForEcu(ControlTreeResultsForEcus controlTreeResultsForEcus) throws ControlFlowException
	{

		// With no ECU left, the lock is released before the listener is called, so the listener
		// may start this executor again.
		if (ecusIterator.hasNext())
		{
			IEcuBl ecu = ecusIterator.next();
			try
			{
				executeControlTreeForEcu(ecu, controlTreeResultsForEcus);
			} catch (EcuBlServiceException e)
			{
				logger.error("Exception during preparation of tree execution occured.", e);
				unlockExecution();
				controlTreeListener.controlTreeAbnormalException(e);
			}
		} else
		{
			unlockExecution();
			controlTreeListener.controlTreeFinished(controlTreeResultsForEcus);
		}

	}

	private void executeControlTreeForEcu(IEcuBl ecu, ControlTreeResultsForEcus controlTreeResultsForEcus) throws ControlFlowException,
			EcuBlServiceException
	{
		ControlTreeExecutorContextBuilder controlTreeExecutorContextBuilder = new ControlTreeExecutorContextBuilder(ecu, logger);
		ControlTreeExecutorForEcuAspects aspects = new ControlTreeExecutorForEcuAspects(controlTreeExecutorContextBuilder.build());

		Entry ctLogBookEntry = aspects.createEcuLogBookCtEntry(getTreeId());
		TacticListener createTacticListener = createTacticListenerForEcu(aspects, controlTreeResultsForEcus);

		// Captured before the tree starts so that completion can compare the interface state
		// against it.
		wasEcuConnectedBeforeCtExecution = aspects.isInterfaceConnected();
		callControlTreeForEcu(aspects, createTacticListener, ctLogBookEntry, controlTreeResultsForEcus);

	}

	private TacticListener createTacticListenerForEcu(final ControlTreeExecutorForEcuAspects aspects,
			final ControlTreeResultsForEcus controlTreeResultsForEcus)
	{
		// Listener bound to one ECU's aspects; a ControlFlowException from the interface check or
		// from continuing with the next ECU is reported as an abort.
		final class ControlTreeTacticListener implements TacticListener
		{
			@Override
			public void tacticComplete(TacticResult tacticResult)
			{
				try
				{
					aspects.checkAndLogRequiredMcdInterface(wasEcuConnectedBeforeCtExecution);
					callControlTreeFinishedForEcu(aspects, controlTreeResultsForEcus, tacticResult);
				} catch (ControlFlowException e)
				{
					IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
					controlTreeListener.controlTreeAborted(abortCause);
				}
			}

			@Override
			public void tacticException(ExceptionEvent exceptionEvent)
			{
				Exception tacticException = exceptionEvent.getException();
				try
				{
					aspects.checkAndLogRequiredMcdInterface(wasEcuConnectedBeforeCtExecution);
					controlTreeExceptionForEcu(aspects, controlTreeResultsForEcus, tacticException);
				} catch (ControlFlowException e)
				{
					IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
					controlTreeListener.controlTreeAborted(abortCause);
				}
			}

		}

		TacticListener tacticListener = new ControlTreeTacticListener();
		return tacticListener;
	}

	private void callControlTreeFinishedForEcu(ControlTreeExecutorForEcuAspects aspects, ControlTreeResultsForEcus controlTreeResultsForEcus,
			TacticResult tacticResult) throws ControlFlowException
	{
		// The tactic result is merged with the last asynchronous callback result for this tree
		// ident before it is finalized, logged and stored. Storing must come before the step to
		// the next ECU so that the next ECU, or the final notification, sees it.
		ControlTreeResult callControlTreeResult = ControlTreeResult.fromTacticAndCallbackResult(tacticResult,
				aspects.getLastCallbackResultAsync(getTreeId()), getTreeId().getTreeIdent());
		LogBookProvider.getLogBookProvider().finalizeRootEntry(callControlTreeResult);
		super.logCurrentExecutedTree(aspects.getDiogenesNameText(), callControlTreeResult);
		aspects.storeResult(controlTreeResultsForEcus, callControlTreeResult);
		executeNextControlTreeForEcu(controlTreeResultsForEcus);
	}

	private void controlTreeExceptionForEcu(ControlTreeExecutorForEcuAspects aspects, ControlTreeResultsForEcus controlTreeResultsForEcus,
			Exception tacticException) throws ControlFlowException
	{
		logger.error("Exception during tree execution occured.", tacticException);
		LogBookProvider logBookProvider = LogBookProvider.getLogBookProvider();
		// Runtime exceptions and aborts end the run without touching the remaining ECUs. Any other
		// exception becomes a fail result for this ECU and the walk continues; for example, a
		// checked exception on the first of three ECUs still lets the other two run.
		if (tacticException instanceof RuntimeException)
		{
			unlockExecution();
			logBookProvider.finalizeRootEntryAbnormalException(tacticException);
			controlTreeListener.controlTreeAbnormalException(tacticException);

		} else if (tacticException instanceof AbortException)
		{
			unlockExecution();
			logger.warn("Exception is AbortException --> Aborting process");
			IbAbortCauseAbort abortCause = new IbAbortCauseAbort((AbortException) tacticException);
			logBookProvider.finalizeRootEntryAborted(abortCause);
			controlTreeListener.controlTreeAborted(abortCause);
		} else
		{
			ControlTreeResult controlTreeFailResult = super.calculateControlTreeFailResult(tacticException);
			LogBookProvider.getLogBookProvider().finalizeRootEntry(controlTreeFailResult);
			super.logCurrentExecutedTree(aspects.getDiogenesNameText(), controlTreeFailResult);
			aspects.storeResult(controlTreeResultsForEcus, controlTreeFailResult);
			executeNextControlTreeForEcu(controlTreeResultsForEcus);
		}
	}

	private void callControlTreeForEcu(ControlTreeExecutorForEcuAspects aspects, TacticListener tacticListener, Entry ctLogBookEntry,
			ControlTreeResultsForEcus controlTreeResultsForEcus) throws ControlFlowException
	{
		try
		{
			aspects.logFlashProcessMetadata(getLogTitle(), getIbManager());
			ControlTreeExecuterCore.ControlTreeData controlTreeData = aspects.prepareControlTreeData(getTreeId(), tacticListener,
					ctLogBookEntry);
			super.executeControlTree(controlTreeData);
		} catch (DataAccessException e)
		{
			logger.info("The callback " + getTreeId().getTreeIdent() + " was not found / disabled.", e);
			callControlTreeFinishedForEcu(aspects, controlTreeResultsForEcus, TacticModel.defaultResult);
		} catch (EcuBlServiceException e)
		{
			logger.info("The callback " + getTreeId().getTreeIdent() + " was not found / disabled.", e);
			callControlTreeFinishedForEcu(aspects, controlTreeResultsForEcus, TacticModel.failResult);
		}
	}
}
