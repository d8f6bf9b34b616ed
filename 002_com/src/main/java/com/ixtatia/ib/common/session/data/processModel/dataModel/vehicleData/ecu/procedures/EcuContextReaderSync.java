/*
 * Reads an ECU's context in three steps and records each in the logbook: run the
 * read-firmware-info tactic, take a snapshot of the context, then call the CB_ECU_CONTEXT author
 * callback control tree and load the context again. read wraps the whole run in a root logbook
 * entry, and doExecute opens a second entry for the tactic. callCbEcuContext hands the control
 * tree result to a handler that builds the EcuContextResult. The snapshot is kept in a field
 * between doExecute and that handler, and all logbook, tactic and control tree work goes through
 * the injected context object.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.extensions.EcuCommFunctions;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.context.EcuContextReaderSyncContext;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

/**
 * Reads the {@link EcuContext} of the {@link IEcu ecu} with an Author CB.
 */
public class EcuContextReaderSync {
	private static final IBProtocol logger = IBProtocol.getLogger(EcuContextReaderSync.class);
	private final String title = getClass().getSimpleName();
	private final EcuContextReaderSyncContext context;

	/**
	 * Overwritten by each read before the callback and read by the result handler, so its value
	 * belongs to the read in progress; it may be null.
	 */
	private EcuContext contextBeforeCallback;

	public EcuContextReaderSync(EcuContextReaderSyncContext context) {
		this.context = context;
	}

	/**
	 * Reads the {@link EcuContext} of the {@link IEcu ecu}
	 *
	 * @param ecu                 to read {@link EcuContext}
	 * @param ecuContextStatus to set
	 * @return filled {@link EcuContextResult}
	 * @throws ControlFlowException
	 * @throws EcuContextException
	 * @throws EcuBlServiceException 
	 */
	public EcuContextResult read(IEcuBl ecu, EcuContextStatus ecuContextStatus) throws ControlFlowException, EcuContextException, EcuBlServiceException {
		Entry ecuContextLogBookEntry = createFunctionLogBookEntryEcuContext(ecu);
		// Only ControlFlowException is caught here: the root entry is marked aborted and the
		// exception rethrown unchanged. EcuContextException and EcuBlServiceException pass through
		// untouched.
		try {
			EcuContextResult ecuContextResult = doExecute(ecu, ecuContextStatus);
			// Runs only when doExecute returned normally, which includes a callback that failed
			// without throwing; the entry then gets the result's context, which may be null.
			context.addEcuContext2Entry(ecuContextLogBookEntry, ecuContextResult.getEcuContext());
			context.finalizeEntry(ecuContextLogBookEntry, true);
			return ecuContextResult;
		} catch (ControlFlowException e) {
			IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
			context.finalizeEntryAborted(ecuContextLogBookEntry, abortCause);
			throw e;
		}
	}

	/**
	 * helper method to create a log book entry
	 *
	 * @param ecu bl of the ecu to work with
	 * @return root entry for the called procedures
	 */
	private Entry createFunctionLogBookEntryEcuContext(IEcuBl ecu) throws ControlFlowException {
		// The ".EcuContextRoot" suffix keeps this root entry's name apart from the per-tactic
		// entry that createLogBookEntry names with the bare class name.
		Entry logBookEntry = context.createAndAdd2RootAsNewRoot(getClass().getCanonicalName() + ".EcuContextRoot");
		context.addScope(logBookEntry, ScopeEnum.INITIALSTARTUP);
		String functionId = EcuCommFunctions.ReadEcuInfo.getId();
		// Unlike createLogBookEntry, this registers performance function infos for the ReadEcuInfo
		// function id rather than plain function infos.
		context.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
		context.addDescription(logBookEntry, functionId, "execute the ReadEcuInfo Modul");
		context.addEcuInfos(logBookEntry, context.isMasterEcu(ecu), context.getDiogenesName(ecu));
		return logBookEntry;
	}

	private EcuContextResult doExecute(IEcuBl ecu, EcuContextStatus ecuContextStatus) throws ControlFlowException, EcuContextException, EcuBlServiceException {
		// Built before the try so both catch blocks can log and wrap with the same text, which
		// names the ECU.
		String errorMessage = "Reading ECU context failed. ecu= " + context.getDiogenesName(ecu);
		Entry readEcuInfoTacticLogBookEntry = createLogBookEntry(ecu, "ReadEcuInfoTactic", "executes ExecuteReadFWInfo Tactic");
		try {

			// The tactic must run before the snapshot below, so contextBeforeCallback reflects the
			// state after the firmware info read.
			TacticResult tacticResult = context.executeReadFwInfoTactic(ecu);

			// The cast means the ECU passed to read must also implement IEcu, or a
			// ClassCastException ends the read here.
			contextBeforeCallback = EcuContextHelper.loadEcuContextByRefEcuInfoTool((IEcu) ecu);
			IIbIndiaAuthoringDataAccess access = context.getAuthoringAccess(ecu);
			// The process step is set on the authoring access before the callback tree is called
			// below.
			access.setCBContextProcessStep(ecuContextStatus.getProcessStep());

			logger.debug("CB-Context ProcessStep value "+ecuContextStatus.getProcessStep().getValue()+" set");

			TacticResultType tacticResultType = tacticResult.getTacticResultType();

			EcuContextResult callCbEcuContext = callCbEcuContext(ecu, ecuContextStatus);
			// The tactic entry is closed only after the callback returns, and its result text is
			// the simple class name of the tactic result type, not its value.
			context.finalizeEntry(readEcuInfoTacticLogBookEntry, tacticResultType.getClass().getSimpleName());
			return callCbEcuContext;
		} catch (ControlFlowException e) {
			logger.error(title, errorMessage, e);
			context.finalizeEntryAborted(readEcuInfoTacticLogBookEntry, new IbAbortCauseAbort(e));
			throw e;
		} catch (TacticException e) {
			logger.error(title, errorMessage, e);
			context.finalizeEntryException(readEcuInfoTacticLogBookEntry, e, errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build();
			throw new EcuContextException(errorMessage, ibError, e);
		}
	}

	/**
	 * helper method to create a log book entry
	 *
	 * @param ecu  bl of the ecu to work with
	 * @param functionId to set
	 * @param longDesc to add
	 * @return root entry for the called procedures
	 * @throws ControlFlowException
	 */
	private Entry createLogBookEntry(IEcuBl ecu, String functionId, String longDesc) throws ControlFlowException {
		Entry logBookEntry = context.createAndAdd2RootAsNewRoot(getClass().getCanonicalName());
		context.addScope(logBookEntry, ScopeEnum.INITIALSTARTUP);
		context.addFunctionInfos(logBookEntry, functionId);
		context.addDescription(logBookEntry, functionId, longDesc);
		context.addEcuInfos(logBookEntry, context.isMasterEcu(ecu), context.getDiogenesName(ecu));
		return logBookEntry;
	}

	/**
	 * Call the CB {@link IsLocalCallbacks#CB_ECU_CONTEXT}
	 *
	 * @param ecu   to read {@link EcuContext}
	 * @param ecuContextStatus to set
	 * @return filled {@link EcuContextResult}
	 * @throws ControlFlowException
	 * @throws EcuContextException 
	 */
	private EcuContextResult callCbEcuContext(IEcuBl ecu, EcuContextStatus ecuContextStatus) throws ControlFlowException, EcuContextException {
		logger.info(title, "Call Author Callback for modifying ecu context results");
		// The tree id comes from getAuthorCallBackTreeId, so the same id is used for the call, the
		// result and the error message.
		ControlTreeResult ctResult = context.callControlTree(ecu, getAuthorCallBackTreeId());
		return handleControllTreeFinishedReadEcuContext(ctResult, ecu, ecuContextStatus);
	}

	/**
	 * Handles the result from the control tree call and returns an {@link EcuContextResult}
	 *
	 * @param ctResult returned from the control tree call
	 * @param ecu to work on
	 * @param ecuContextStatus the context status to set
	 * @return filled {@link EcuContextResult}
	 * @throws EcuContextException if the result is missing or the context could not be loaded
	 */
	private EcuContextResult handleControllTreeFinishedReadEcuContext(ControlTreeResult ctResult, IEcuBl ecu, EcuContextStatus ecuContextStatus) throws EcuContextException, ControlFlowException {
		// The result is created and given the raw control tree result before any checks, so a
		// returned result always carries ctResult.
		EcuContextResult ecuContextResult = new EcuContextResult(getAuthorCallBackTreeId());
		ecuContextResult.setCtResult(ctResult);

		boolean hasCallControlTreeResult = ctResult.hasResult();
		String diogenesName = context.getDiogenesName(ecu);
		if (hasCallControlTreeResult) {
			ControlTreeResultType ctResultType = ctResult.getResultType();
			// Three outcomes follow: success returns a filled result, a result that is not
			// successful returns a result flagged with ECU_CONTEXT_ERROR, and a missing result or
			// a failed load throws.
			boolean success = ctResultType.isPerDefaultSuccess();

			try {
				// The context is loaded again after the callback, so ecuContext holds what the
				// callback left and contextBeforeCallback holds the earlier snapshot.
				EcuContext ecuContext = EcuContextHelper.loadEcuContextByRefEcuInfoTool(ecu);
				ecuContextResult.setEcuContext(ecuContext);
				ecuContextResult.setEcuContextBeforeCallback(contextBeforeCallback);
				if (success) {
					// Only on success is the loaded context stored on the ECU and given the
					// requested status.
					context.setContext(ecu, ecuContext);
					ecuContext.setStatus(ecuContextStatus);
					// The snapshot gets the same status, so logWithDifferences compares the two
					// contexts without a status difference; the null check covers a snapshot that
					// did not load.
					if (contextBeforeCallback != null) {
						contextBeforeCallback.setStatus(ecuContextStatus);
					}
					ecuContext.logWithDifferences(contextBeforeCallback);
					return ecuContextResult;
				} else {
					// No exception is passed, so the message carries only the tree id and any fail
					// reason, with no stack trace.
					logError(ctResult, ctResultType, null);
					String errorMessage = "CB ECU context result not successful. ecu= " + diogenesName;
					logger.error(errorMessage);
					IbError readEcuContextError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build();
					ecuContextResult.setError(readEcuContextError);
					ecuContextResult.setHasErrors(true);
					return ecuContextResult;
				}
			} catch (EcuBlServiceException e) {
				logger.error(e.getMessage(),e);
			}
		} else {
			// The result type is passed as null, so logError adds no fail reason to the message.
			logError(ctResult, null, null);
		}
		String errorMessage = "CB ECU context missing result. ecu= " + diogenesName;
		logger.error(errorMessage);
		IbError readEcuContextError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build();
		throw new EcuContextException(errorMessage, readEcuContextError);
	}

	private void logError(ControlTreeResult ctResult, ControlTreeResultType ctResultType, EcuContextException e) {
		String failReason = "";
		// The fail reason is added only when a type is given and it is a fail-reason type; it is
		// taken again from ctResult.getResultType().
		if (ctResultType != null && ctResultType.isFailReasonResultType()) {
			ControlTreeResultType resultType = ctResult.getResultType();
			failReason = " failreason = " + resultType;
		}
		String errorMessage = "failed execute CallControlTree + " + getAuthorCallBackTreeId() + failReason;
		if (e != null) {
			logger.error(title, errorMessage, e);
		} else {
			logger.error(title, errorMessage);
		}
	}

	/**
	 * Static so the tree id is the same for every instance and can be read without a reader.
	 */
	public static IsLocalCallbacks getAuthorCallBackTreeId() {
		return IsLocalCallbacks.CB_ECU_CONTEXT;

	}
}
