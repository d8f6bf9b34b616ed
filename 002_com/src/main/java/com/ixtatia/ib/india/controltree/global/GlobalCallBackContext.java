package com.ixtatia.ib.india.controltree.global;

import com.ixtatia.ib.common.errorhandling.AuthoringCallbackResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;
import java.util.Optional;

/**
 * Provides access to global callback items, their execution and the last global callback result.
 *
 */
public class GlobalCallBackContext {
	private static final IBProtocol logger = IBProtocol.getLogger(GlobalCallBackContext.class);
	private final ICommonServiceClient commonServiceClient;
	private final IErrorStatisticsServiceClient errorStatisticsServiceClient;

	/**
	 * @param commonServiceClient
	 * @param errorStatisticsServiceClient
	 */
	public GlobalCallBackContext(ICommonServiceClient commonServiceClient,
			IErrorStatisticsServiceClient errorStatisticsServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.errorStatisticsServiceClient = errorStatisticsServiceClient;
	}

	protected short getLastGlobalCallbackResult() throws DataAccessException, ControlFlowException {
		return getCentralToolAccess().getLastGlobalCallbackResult();
	}

	/**
	 * The executor writes SUCCESS's code here before each tree runs, so a code left by an earlier
	 * tree cannot override the next tree's result.
	 */
	public void setLastGlobalCallbackResult(short code) throws DataAccessException, ControlFlowException {
		getCentralToolAccess().setLastGlobalCallbackResult(code);
	}

	/**
	 * @param callback
	 * @return list of control trees for given callback
	 * @throws DataAccessException
	 *             if getting global callback items failed
	 * @throws ControlFlowException
	 */
	public List<TreeAdapter> getGlobalCallbackItems(GlobalCallback callback)
			throws DataAccessException, ControlFlowException {
		return getCentralToolAccess().getGlobalCallbackItemsAsyncFor(callback);
	}

	/**
	 * Executes given control tree.
	 * 
	 * @param tree
	 * @param createPrepResetRunnable
	 * @return the control tree result
	 * @throws ControlFlowException
	 * @throws TacticException
	 */
	public ControlTreeResult executeGlobalCallBack(TreeAdapter tree, SubTacticPreparation createPrepResetRunnable)
			throws ControlFlowException, TacticException {
		// The tree runs synchronously, so the last callback result read afterwards is the one this
		// tree set.
		TacticResult result = commonServiceClient.getSubTacticExecutor().executeTacticSync(tree.getExecutable(),
				createPrepResetRunnable);
		ControlTreeResult treeResult = calculateControlTreeResult(result, tree.getIdentifier());
		return treeResult;
	}

	/**
	 * Submit to the system the treeResult
	 * 
	 * @param callback
	 * @param treeResult
	 * @throws ControlFlowException
	 */
	void collectErrorStatistics(GlobalCallback callback, ControlTreeResult treeResult) throws ControlFlowException {
		Optional<AquaErrorStatisticsProcessStep> step = getAquaProcessStepForGlobalCallback(callback);
		// Callbacks without a mapped process step produce no statistics entry; the mapping logs an
		// error for them instead.
		if (step.isPresent()) {
			errorStatisticsServiceClient.addFlashErrorByCbResultSync(commonServiceClient.getInitialMasterEcu(),
					step.get(), treeResult);
		}
	}

	/**
	 * @return true if alternative mute can get executed also false if default mute
	 *         can get executed.
	 * @throws ControlFlowException
	 * @throws IbCoreException
	 */
	public boolean verifyAlternativeMuteHandlingIsUsable() throws ControlFlowException, IbCoreException {
		// Alternative mute counts as usable once at least one tree is configured for it; zero
		// items selects the default mute.
		if (getCentralToolAccess().getGlobalCallbackItemsSizeFor(GlobalCallback.ALTERNATIVE_MUTE_HANDLING) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if alternative unmute can get executed also false if default
	 *         unmute can get executed.
	 * @throws ControlFlowException
	 * @throws IbCoreException
	 */
	public boolean verifyAlternativeUnmuteHandlingIsUsable() throws ControlFlowException, IbCoreException {
		// Same rule as for mute: any configured tree selects the alternative unmute.
		if (getCentralToolAccess().getGlobalCallbackItemsSizeFor(GlobalCallback.ALTERNATIVE_UNMUTE_HANDLING) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Note, this method routes the last callback result to a
	 * ControlTreeResultType if this exists!
	 * 
	 * <pre>
	 * {@link AuthoringCallbackResult#WORKSHOP_USER_ABORT_SUPPRESS_ERRORVIEW} =&gt; {@link ControlTreeResultType#FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW}
	 * {@link AuthoringCallbackResult#CALLBACK_ABORT_SUPPRESS_ERRORVIEW} =&gt; {@link ControlTreeResultType#FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW}
	 * {@link AuthoringCallbackResult#ECU_ERROR} =&gt; {@link ControlTreeResultType#FAIL_REASON_ECU_ERROR}
	 * default: -&gt; {@link ControlTreeResultType#get(TacticResult)} 
	 * </pre>
	 * 
	 * @param tacticResult
	 * @param treeId
	 * @return result from {@link ControlTreeResult}
	 * @throws ControlFlowException
	 */
	private ControlTreeResult calculateControlTreeResult(TacticResult tacticResult, String treeId)
			throws ControlFlowException {
		// The tactic result is the fallback; only the three authoring codes below override it, and
		// any other code keeps it.
		ControlTreeResultType result = ControlTreeResultType.get(tacticResult);
		try {
			AuthoringCallbackResult authoringCallbackResult = AuthoringCallbackResult
					.getFromCode(getLastGlobalCallbackResult());
			switch (authoringCallbackResult) {
			case WORKSHOP_USER_ABORT_SUPPRESS_ERRORVIEW:
				result = ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW;
				break;
			case CALLBACK_ABORT_SUPPRESS_ERRORVIEW:
				result = ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW;
				break;
			case ECU_ERROR:
				result = ControlTreeResultType.FAIL_REASON_ECU_ERROR;
				break;
			default:
				break;
			}
		} catch (DataAccessException e) {
			// on error the result from the tactic is kept and only a warning is printed.
			logger.warn("Could not read Callback-Result variable", e);
		}
		// The tree identifier is kept so a failure can be traced to the tree that caused it.
		return new ControlTreeResult(result, treeId);
	}

	/**
	 * Every current constant has a case; a new constant without one falls into the default branch,
	 * logs an error and returns empty, so no statistics are sent for it.
	 */
	private Optional<AquaErrorStatisticsProcessStep> getAquaProcessStepForGlobalCallback(GlobalCallback callback) {
		AquaErrorStatisticsProcessStep processStep = null;

		switch (callback) {
		case PRE_MUTE_CAN:
			processStep = AquaErrorStatisticsProcessStep.PRE_FLASH_GLOBALCALLBACK_PRE_MUTECAN;
			break;
		case POST_UNMUTE_CAN:
			processStep = AquaErrorStatisticsProcessStep.POST_FLASH_GLOBALCALLBACK_POST_UNMUTECAN;
			break;
		case ALTERNATIVE_MUTE_HANDLING:
			processStep = AquaErrorStatisticsProcessStep.PRE_FLASH_GLOBALCALLBACK_ALTERNATIVE_MUTE_HANDLING;
			break;
		case ALTERNATIVE_UNMUTE_HANDLING:
			processStep = AquaErrorStatisticsProcessStep.POST_FLASH_GLOBALCALLBACK_ALTERNATIVE_UNMUTE_HANDLING;
			break;
		case PRE_CLEAR_DTCS:
			processStep = AquaErrorStatisticsProcessStep.POST_FLASH_GLOBALCALLBACK_PRE_CLEARDTCS;
			break;
		case SOFTWARE_UPDATE_REASON_HANDLING:
			// Flash reason.
			processStep = AquaErrorStatisticsProcessStep.PRE_FLASH_GLOBALCALLBACK_SOFTWARE_UPDATE_REASON_HANDLING;
			break;
		case PRE_REDOCUMENTATION:
			processStep = AquaErrorStatisticsProcessStep.PRE_REDOCUMENTATION;
			break;
		case DTL_UPDATE:
			processStep = AquaErrorStatisticsProcessStep.DTL_UPDATE;
			break;
		default:
			logger.error("Error statistics for GlobalCallback '" + callback + "' is not supported.");
		}

		return Optional.ofNullable(processStep);
	}

	/**
	 * Looked up on every call rather than cached in a field.
	 */
	private IIbCentralToolAccess getCentralToolAccess() {
		return commonServiceClient.getCentralToolAccess();
	}
}
