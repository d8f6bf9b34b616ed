/*
 * Reads one ECU's context with the pre-target-state request status and turns the outcome into a
 * ModuleResult. On a clean read the context is stored in the ECU's common data and PASSED is
 * returned. If the read result carries an error, the failure is logged and a
 * StandardErrorControllerEcuCB derives the result from the control tree result and error. An
 * EcuContextException gives FAILED with the exception attached, while ControlFlowException and
 * EcuBlServiceException reach the caller.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextReaderSync;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class PreTargetStateReadEcuContextEcuModule implements IModule<ModuleResult>  {

	private static final IBProtocol logger = IBProtocol.getLogger(PreTargetStateReadEcuContextEcuModule.class);
	
	private final PreTargetStateReadEcuContextEcuModuleContext moduleContext;

	PreTargetStateReadEcuContextEcuModule(PreTargetStateReadEcuContextEcuModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// The name is fetched before the try so that both error paths can log it; a failure here
		// is not caught below.
		final String diogenesName = moduleContext.getDiogenesName();
		ModuleResult moduleResult;
		try {
			final EcuContextResult ecuContextResult = moduleContext.readPreTargetStateEcuContext();
			final boolean isContextOk = !ecuContextResult.hasError();
			if(isContextOk) {
				moduleResult = handleResultOK(ecuContextResult.getEcuContext());
			} else { 
				// Logging comes first, then the error controller decides the result from the
				// read's own control tree result and error.
				handleError(diogenesName);
				final ControlTreeResult ctResult = ecuContextResult.getCtResult();
				final IbError ibError = ecuContextResult.getError();
				// The callback tree id comes from a static lookup on EcuContextReaderSync, not
				// from the read result.
				final ITreeIdent treeIdent = EcuContextReaderSync.getAuthorCallBackTreeId();
				moduleResult = new StandardErrorControllerEcuCB(diogenesName, treeIdent)
						.calculateModuleResult(ctResult, ibError);
			}
		} catch (EcuContextException e) {
			// Only EcuContextException is turned into a result here; the declared exceptions of
			// run still propagate.
			handleError(diogenesName);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}
		return moduleResult;
	}
	
	/**
	 * Writes one entry at each of three levels; the error entry goes under the module context's
	 * log title together with the ECU name.
	 */
	private void handleError(String diogenesName) {
		logger.warn("Exception while Reading ecuContext");
		logger.info(diogenesName + " not succesfull");
		logger.error(moduleContext.getLogTitle(), "Reading ECU context pre targetstate failed: " + diogenesName);
	}
	
	/**
	 * This is the only place in this class that stores the context, so an error or exception
	 * leaves the ECU's stored pre-target-state context untouched.
	 */
	private ModuleResult handleResultOK(EcuContext ecuContext) {
		moduleContext.setEcuContextPreTargetState(ecuContext);
		return new ModuleResult(ModuleResultType.PASSED);
	}
	
}
