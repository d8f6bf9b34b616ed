/*
 * Runs the CB_AFTER_ENTIRE_PROCESS control tree on the master ECU at the end of the process and
 * maps the outcome to PASS or FAIL. A master ECU marked Removed skips the call and passes. A
 * missing master ECU passes in the EXCHANGE business case and fails in any other case. Every path
 * that reaches the end records a TaskResult under CbAfterEntireProcessModule before returning.
 */
package com.ixtatia.ib.main.modules.cbafterentireprocess;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbAfterEntireProcessModule implements IModule<CbAfterEntireProcessModuleResult> {

	private final static IBProtocol logger = IBProtocol.getLogger(CbAfterEntireProcessModule.class);
	
	private final CbAfterEntireProcessModuleContext moduleContext;

	public CbAfterEntireProcessModule(CbAfterEntireProcessModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public CbAfterEntireProcessModuleResult run() throws ControlFlowException {
		CbAfterEntireProcessModuleResult moduleResult;

		logger.debug("Call controll tree CB_AFTER_ENTIRE_PROCESS.");

		// The business case is read before the try block because only the missing-master handler
		// uses it.
		IbBusinessCase processBusinessCase = this.moduleContext.getProcessBusinessCase();
		
		try {
			// Only the Removed presence state skips the control tree. The lookup itself can throw
			// MissingMasterEcuException, which sends control to the handler below without any
			// control tree call.
			boolean isMasterEcuRemoved = this.moduleContext.getMasterToolPresenceState() == EcuPresenceState.Removed;
			if (!isMasterEcuRemoved) {
				ControlTreeResult ctResult = this.moduleContext.callControlTreeSync();

				// The control tree result falls through, so a task result is added below just as
				// on the Removed and missing-master paths.
				moduleResult = processResult(ctResult);
			} else {
				logger.info("Skipping callcontrolTree  CB_AFTER_ENTIRE_PROCESS - Master ECU is 'Removed'.");
				moduleResult = CbAfterEntireProcessModuleResult.PASS;
			}

		} catch (MissingMasterEcuException e) {
			// A missing master ECU counts as expected only for an exchange. For example, EXCHANGE
			// gives PASS and any other business case gives FAIL, with the tree ident logged in
			// both cases.
			ITreeIdent treeIdent = this.moduleContext.getTreeIdent();

			if (IbBusinessCase.EXCHANGE == processBusinessCase) {
				logger.info("master ecu is disabled");
				logger.info("exchange case - skipped call control tree " + treeIdent, e);
				moduleResult = CbAfterEntireProcessModuleResult.PASS;
			} else {
				logger.error(e.getMessage(), e);
				logger.error("Failed to call control tree " + treeIdent, e);
				moduleResult = CbAfterEntireProcessModuleResult.FAIL;
			}
        }
		logger.debug("Returning module result: " + moduleResult);
        // The recorded success is true only for PASS. A ControlFlowException thrown by the control
        // tree call leaves the method before this point, so no task result is recorded for it.
        boolean success = moduleResult == CbAfterEntireProcessModuleResult.PASS;
        this.moduleContext.addTaskResult(MainTask.CbAfterEntireProcessModule, new TaskResult(success));
		
		return moduleResult;
	}

	/**
	 * Process a {@code ControlTreeResult} and generate the {@code CbAfterEntireProcessModuleResult} based on the ControlTreeResult
	 * type.
	 *
	 * @param ctResult
	 *		the control tree result that is to be processed
	 * @return representation of the result based on the {@code ControlTreeResult} type
	 */
	private CbAfterEntireProcessModuleResult processResult(ControlTreeResult ctResult) {
		CbAfterEntireProcessModuleResult result;
		// Result types that count as success by default map to PASS. Every other type maps to
		// FAIL.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			result = CbAfterEntireProcessModuleResult.PASS;
		} else {
			logger.warn("exit without error cause we are after job Documentation");
			result = CbAfterEntireProcessModuleResult.FAIL;
		}

		return result;
	}
}
