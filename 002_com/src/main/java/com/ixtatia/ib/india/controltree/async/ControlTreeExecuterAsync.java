/*
 * Starts a control tree either for a single ECU or for the central tool, each time building a
 * fresh executor bound to the stored tree ident. A single ECU is wrapped in a one-element list and
 * run through the multi-ECU executor. An adapter turns the multi-ECU callbacks back into calls on
 * the single-ECU listener. A ControlFlowException thrown synchronously on the ECU path is reported
 * to the listener as an abort, while the central tool path lets it propagate to the caller.
 * Results otherwise arrive later through the listeners, not as return values.
 */
package com.ixtatia.ib.india.controltree.async;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForCentralTool;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForEcu;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForEcus;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Executer for control trees. Manages control tree listeners. Excutes corresponding listener methods.
 */
public class ControlTreeExecuterAsync
{

	private final ITreeIdent treeId;

	public ControlTreeExecuterAsync(ITreeIdent treeId)
	{
		this.treeId = treeId;
	}

	/** Control tree execution for Ecu with caller for listener methods. */
	public void excecuteControlTreeForEcu(IEcuBl ecu, IControlTreeListenerForEcu callControllTreeListenerForEcu)
	{
		// The adapter unpacks a result map that must hold exactly one entry, so the list below
		// holds only this one ECU.
		IControlTreeListenerForEcus controllTreeListenerForEcus = new ControllTreeListenerForSingleEcu(callControllTreeListenerForEcu);

		List<IEcuBl> ecuList = new ArrayList<IEcuBl>();
		ecuList.add(ecu);
		excecuteControlTreeForEcus(ecuList, controllTreeListenerForEcus);
	}

	/**
	 * A new executor is created for each call, so its execution lock only guards that one
	 * instance.
	 */
	private void excecuteControlTreeForEcus(List<IEcuBl> ecuList, IControlTreeListenerForEcus callControllTreeListener)
	{
		ControlTreeExecuterForEcusAsync callControlTreeExecuterForEcus = new ControlTreeExecuterForEcusAsync(treeId,
				callControllTreeListener);
		try
		{
			callControlTreeExecuterForEcus.executeControlTree(ecuList);
		} catch (ControlFlowException e)
		{
			IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
			callControllTreeListener.controlTreeAborted(abortCause);
		}
	}

	/**
	 * Control tree execution for IBCentralTool with caller for listener methods, using the given subTacticExecutor.
	 */
	public void excecuteControlTreeForCentralTool(IIbCentralToolAccess centralToolAccess, ISubTacticExecutor subTacticExecutor,
			IControlTreeListenerForCentralTool callControllTreeListener) throws ControlFlowException
	{

		ControlTreeExecuterForIbCentralToolAsync callControlTreeExecuterForIbCentralTool = new ControlTreeExecuterForIbCentralToolAsync(
				treeId, callControllTreeListener, subTacticExecutor);
		callControlTreeExecuterForIbCentralTool.executeControlTree(centralToolAccess);
	}

	/**
	 * Adapts the multi-ECU listener to a single-ECU listener; aborts and abnormal throwables pass
	 * straight through.
	 */
	private static class ControllTreeListenerForSingleEcu implements IControlTreeListenerForEcus
	{
		private final IControlTreeListenerForEcu controllTreeListenerForEcu;

		public ControllTreeListenerForSingleEcu(IControlTreeListenerForEcu controllTreeListenerForEcu)
		{
			this.controllTreeListenerForEcu = controllTreeListenerForEcu;
		}

		@Override
		public void controlTreeFinished(ControlTreeResultsForEcus controlTreeResultsForEcus)
		{
			Map<? extends IEcuBl, ControlTreeResult> resultMap = controlTreeResultsForEcus.getResultMap();
			int size = resultMap.size();
			// Any other count, including an empty map, is reported as an abnormal exception
			// carrying the size, e.g. "size!= 1 value=0".
			if (size == 1)
			{
				Collection<ControlTreeResult> values = resultMap.values();
				ControlTreeResult ecuSingleCtResult = values.iterator().next();
				Throwable t = ecuSingleCtResult.getThrowable();
				// A result type that counts as an error by default goes to controlTreeException
				// only when it also carries a throwable; an error type with no throwable still
				// goes to controlTreeFinished.
				boolean delegateException = ecuSingleCtResult.getResultType().isPerDefaultAnError() && t != null;
				if (delegateException)
				{
					controllTreeListenerForEcu.controlTreeException(getException(t));
				} else
				{
					// A RuntimeException thrown by the listener's own finish handler is fed back
					// to it as an abnormal exception instead of escaping to the executor.
					try
					{
						controllTreeListenerForEcu.controlTreeFinished(ecuSingleCtResult);
					} catch (RuntimeException e)
					{
						controllTreeListenerForEcu.controlTreeAbnormalException(e);
					}
				}
			} else
			{
				controllTreeListenerForEcu.controlTreeAbnormalException(new Exception(
						"Application Control Tree Exception resultMap Error size!= 1 value=" + size));
			}
		}

		/**
		 * Exceptions pass through unchanged; other throwables such as Errors are wrapped so they
		 * fit the Exception parameter of controlTreeException.
		 */
		private Exception getException(Throwable t)
		{
			if (t instanceof Exception)
			{
				return (Exception) t;
			} else
			{
				return new Exception(t);
			}
		}

		@Override
		public void controlTreeAborted(IIbAbortCause abortCause)
		{
			controllTreeListenerForEcu.controlTreeAborted(abortCause);
		}

		@Override
		public void controlTreeAbnormalException(Throwable t)
		{
			controllTreeListenerForEcu.controlTreeAbnormalException(t);
		}
	}

}
