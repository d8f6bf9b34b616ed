/*
 * Reads the ECU context before coding (SCN) and records the outcome as a module result. run first
 * prepares the session, pushes the coding result to the authoring system, then reads the
 * pre-coding context. When additional coding demand is detected, it compares that context with the
 * post-VP context for logging only. It branches to handleResultOK or handleError, or to the
 * standard error controller, and records the final result under ScnTask.ScnGetEcuIdModule.
 */
package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextReaderSync;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ScnGetEcuIdModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnGetEcuIdModule.class);
	
	private final ScnGetEcuIdModuleContext moduleContext;
	
	public ScnGetEcuIdModule(ScnGetEcuIdModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// These preparation steps run before any read, so the tab-change lock and the shutdown
		// hook are in place even if the read fails.
		moduleContext.setTabChangeAllowedToFalse();
		moduleContext.addShutdownHook();
		
		moduleContext.addTaskResult(ScnTask.CreateScnShutdownhook);
		// A DataAccessException here is only logged; reading the context still goes ahead.
		try {
			moduleContext.setCodingResultToAuthoringSystem();
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}

		String diogenesName = moduleContext.getDiogenesName();
		ModuleResult moduleResult;
		try {
			EcuContextResult ecuContextResult = moduleContext.readPreCodingEcuContext();

			// This runs before hasError is checked, so the comparison also sees the context of a
			// failed read.
			checkAndLogPotentialContextDifferencesIfNecessary(ecuContextResult.getEcuContext());

			boolean isContextOk = !ecuContextResult.hasError();
			//@formatter:off
            if (isContextOk) {
                //Handle result OK
                moduleResult = handleResultOK(ecuContextResult.getEcuContext(), ecuContextResult.getEcuContextBeforeCallback());                
            } else {
                // On a read error the READ result is set, then the tree result and IbError are
                // turned into a module result with the author callback tree id.
                handleError(diogenesName);

                ControlTreeResult ctResult = ecuContextResult.getCtResult();
                IbError ibError = ecuContextResult.getError();
                ITreeIdent treeIdent = EcuContextReaderSync.getAuthorCallBackTreeId();
                
                moduleResult = new StandardErrorControllerEcuCB(diogenesName, treeIdent).calculateModuleResult(ctResult, ibError);
            }
            //@formatter:on
		} catch (EcuContextException e) {
			//EcuContextException
			handleError(diogenesName);
			// An EcuContextException ends in FAILED carrying the exception; handleError has
			// already marked the READ result.
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}

		moduleContext.addTaskResult(ScnTask.ScnGetEcuIdModule, moduleResult);
		return moduleResult;
	}

	/**
	 * Only when additional coding demand is detected and a post-VP context exists. It only writes
	 * error logs and never changes the module result.
	 */
	private void checkAndLogPotentialContextDifferencesIfNecessary(EcuContext preScnContext) {
        if (moduleContext.hasAdditionalCodingDemandDetected()) {
            Optional<EcuContext> optPostVpContext = moduleContext.getEcuContextPostVp();
            if (optPostVpContext.isPresent()) {
                EcuContext postVpContext = optPostVpContext.get();
                
                boolean checkHasMbSnrDifferences = moduleContext.checkHasMbSnrDifferences(preScnContext, postVpContext);
                if (checkHasMbSnrDifferences) {
                    logger.error("initial read mbSnr difffers from current MbSnr");
                }
                
                boolean checkHasSwPartNumberDifferences = moduleContext.checkHasSwPartNumberDifferences(preScnContext, postVpContext);
                if (checkHasSwPartNumberDifferences) {
                    logger.error("initial read swPartNumbers difffers from current MbSnr");
                }
                
                // Both contexts are dumped when either the hardware or the software part numbers
                // differ.
                if (checkHasMbSnrDifferences || checkHasSwPartNumberDifferences) {
                    logger.error("inital postVpContext" + postVpContext.toString());
                    logger.error("current preScnContext" + preScnContext.toString());
                }
                
            }
        }
    }
	
	/**
	 * Marks the current SCN result as READ, logs the failure, and writes the aqua NOK entry only
	 * when no additional coding demand is detected.
	 */
	private void handleError(String diogenesName) {
		//@formatter:off
		logger.warn("Exception while Reading ecuContext");

		moduleContext.setAndCheckOverwriteCurrentScnResult_READ();

		logger.info("not succesfull" + diogenesName);
		logger.error(Title.CODING.getText(), "Reading ECU context pre SCN failed: "+ diogenesName);

		if (!moduleContext.hasAdditionalCodingDemandDetected()){
		    moduleContext.logAquaScnRequestDataNOK();
		}
		//@formatter:on
	}
	
	/**
	 * Stores the pre-SCN context before anything else. A context in bootmode sets the BOOT result
	 * and disables the tool, but the method still returns PASSED.
	 */
	private ModuleResult handleResultOK(EcuContext contextPre, EcuContext ecuContextBeforeCallback) {
	    //@formatter:off
		moduleContext.setEcuContextPreScn(contextPre);

		if (contextPre.isInBootmode()){
			moduleContext.setAndCheckOverwriteCurrentScnResult_BOOT();

			moduleContext.disableTool();

			logger.warn(Title.CODING.getText(), "ECU (ecuContext) is in Bootmode => disabled ecu=" + moduleContext.getDiogenesName());
		}
		
		// Aqua entries are written only without additional coding demand, in this order: request
		// OK, context before callback, differences, full pre-SCN context.
		if (!moduleContext.hasAdditionalCodingDemandDetected()){
		    moduleContext.logAquaScnRequestDataOK();
		    moduleContext.logAquaEcuContextBeforeCallback(ecuContextBeforeCallback);
		    moduleContext.logAquaEcuContextDifferences(contextPre, ecuContextBeforeCallback);
		    moduleContext.logAquaEcuContext(contextPre);
        }
		
		return new ModuleResult(ModuleResultType.PASSED);
		//@formatter:on
	}
}
