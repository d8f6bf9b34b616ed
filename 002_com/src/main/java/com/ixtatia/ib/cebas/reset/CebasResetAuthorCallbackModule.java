/*
 * Runs the ECU reset callback control tree for the ECU held by its context and turns the tree's
 * outcome into a pass or fail record. run triggers the tree. processResult then classifies the
 * outcome by the result type's default-success flag and attaches the tree id, the ECU's Diogenes
 * name and the raw tree result.
 */
package com.ixtatia.ib.cebas.reset;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasResetAuthorCallbackModule {


	private static final IBProtocol logger = IBProtocol.getLogger(CebasResetAuthorCallbackModule.class);

	/**
	 * Fixed to the reset callback tree, and copied into every result so callers can see which tree
	 * produced it.
	 */
	private final IsLocalCallbacks treeId = IsLocalCallbacks.CB_ECU_RESET;
	private final CebasResetAuthorCallbackContext context;

	public CebasResetAuthorCallbackModule(CebasResetAuthorCallbackContext context) {
		this.context = context;
	}

	public CebasResetAuthorCallbackModuleResult run() throws ControlFlowException {
		ControlTreeResult ctResult = context.callControlTreeSync(treeId);
		return processResult(ctResult);
	}

	private CebasResetAuthorCallbackModuleResult processResult(ControlTreeResult ctResult) {

		CebasResetAuthorCallbackModuleResult result;
		// Only the default-success flag decides the verdict; every other result type yields
		// FAILED.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info("Result from reset callback is " + ctResult.getResultType() + " - ok, pass.");
			result = new CebasResetAuthorCallbackModuleResult(CebasResetAuthorCallbackResult.PASSED, treeId, context.getDiogenesName(), ctResult);

		} else {
			logger.info("Result from reset callback is " + ctResult.getResultType() + " - error.");
			result = new CebasResetAuthorCallbackModuleResult(CebasResetAuthorCallbackResult.FAILED, treeId, context.getDiogenesName(), ctResult);

		}
		return result;
	}



}
