package com.ixtatia.ib.common.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Maps the result of an ECU callback control tree to a ModuleResult and a StateResult.
 */
public class StandardErrorControllerEcuCB {
	private static final IBProtocol logger = IBProtocol.getLogger(StandardErrorControllerEcuCB.class);

	private final String diogenesName;
	private final ITreeIdent treeId;

	/**
	 * @param diogenesName source module name used for logging
	 * @param treeId identifier of the callback tree
	 */
	public StandardErrorControllerEcuCB(String diogenesName, ITreeIdent treeId) {
		this.diogenesName = diogenesName;
		this.treeId = treeId;
	}

	/**
	 * Calculate the StateResult from the ControlTreeResult
	 * 
	 * @param ctResult
	 * @return the StateResult for the runner
	 */
	public StateResult calculateStateResult(final ControlTreeResult ctResult) {
		return calculateStateResult(ctResult, null);
	}

	/**
	 * @param ctResult
	 * @param optIbError optional error if the errorController already created one
	 * @return the StateResult for the runner
	 */
	public StateResult calculateStateResult(final ControlTreeResult ctResult, final IbError optIbError) {
		final ModuleResult moduleResult = calculateModuleResult(ctResult, optIbError);
		// No nextState is given, so a mapped result can never continue to a next state. FAILED
		// exits the runner, and the abort types go to the final state.
		return new StandardControllerModuleResult().calculateStateResult(moduleResult);
	}
	
	/**
	 * A PASSED or FAILED_IGNORE_ERROR result becomes a fatal error here, because no nextState is
	 * set.
	 */
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		return new StandardControllerModuleResult().calculateStateResult(moduleResult);
	}

	/**
	 * @param ctResult
	 * @return a ModuleResult for the callback
	 */
	public ModuleResult calculateModuleResult(final ControlTreeResult ctResult) {
		return calculateModuleResult(ctResult, null);
	}

	/**
	 * @param ctResult
	 * @param optIbError optional error if the errorController already created one
	 * @return a ModuleResult for the callback, or the optIbError in case of a fail.
	 */
	public ModuleResult calculateModuleResult(final ControlTreeResult ctResult, final IbError optIbError) {
		final ControlTreeResultType ctResultType = ctResult.getResultType();

		// The tree ident is read on every call, so treeId must not be null.
		final String resultMessage = "Result from callback [id=" + treeId.getTreeIdent() + "] is " + ctResultType;
		logger.error(resultMessage + "- error");

		final ModuleResult moduleResult = calculateModuleResult(ctResultType, diogenesName, optIbError);

		return moduleResult;
	}

	
	/**
	 * Map the result received from the callback-CT to the proper ModuleResult.
	 * @param ctResultType
	 * @param sourceModul to be added to extra logging
	 * @param optIbError optional error if the errorController already created one
	 * @return the mapped ModuleResult
	 */
	private ModuleResult calculateModuleResult(ControlTreeResultType ctResultType, String sourceModul, IbError optIbError) {
		// optIbError is used only for the FAIL, ECU error and unhandled exception cases. The abort
		// cases drop it.
		ModuleResult moduleResult;
		
		switch (ctResultType) {
		case FAIL:
			// Here optIbError may be null, and no default error is substituted.
			moduleResult = new ModuleResult(ModuleResultType.FAILED, optIbError);
			break;
		case FAIL_REASON_ECU_ERROR:
			logger.error("CT result FAIL_REASON_ECU_ERROR. Source module: " + sourceModul);
			// An error supplied by the caller takes precedence over the default error definition.
			if (optIbError != null) {
				moduleResult = new ModuleResult(ModuleResultType.FAILED, optIbError);
			}
			else {
				final IbError ibErrorEcuError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_ECU_ERROR).build();
				moduleResult = new ModuleResult(ModuleResultType.FAILED, ibErrorEcuError);
			}
			break;
		// Aborts carry no error, so no error view is shown.
		case FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_ABORT);
			break;
		case FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
			break;
		case FAIL_REASON_UNHANDLED_EXCEPTION:
			logger.error("CT result FAIL_REASON_UNHANDLED_EXCEPTION. Source module: " + sourceModul);
			if (optIbError != null) {
				moduleResult = new ModuleResult(ModuleResultType.FAILED, optIbError);
			}
			else {
				final IbError ibErrorUnhandledEx = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_UNHANDLEDEXEPTION).build();
				moduleResult = new ModuleResult(ModuleResultType.FAILED, ibErrorUnhandledEx);
			}
			break;
		// Any unlisted type, including a passing result, becomes FAILED_FATAL. That exits the
		// runner.
		default:
			//default is just meant for fatal errors, which is eg if the PASSED arrives from the callback
			final IllegalStateException e = new IllegalStateException("System Error - cannot handle control tree result ctResult=" + ctResultType);
			moduleResult = new ModuleResult(ModuleResultType.FAILED_FATAL, e);
			break;
		}
		return moduleResult;
	}

}
