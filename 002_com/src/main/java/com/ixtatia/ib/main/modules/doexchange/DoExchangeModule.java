/*
 * Runs the ECU exchange step for the master ECU. run first builds an EcuExchangeProvider from the
 * master ECU, the ping manager and the ECU utility context, and stores it through the context. It
 * then switches on job documentation and runs the exchange control tree synchronously. The tree
 * result becomes PASSED, FAILED_ABORT, FAILED_USER_ABORT or FAILED with an ECU exchange error. A
 * missing master ECU gives FAILED. The result is recorded as the DoExchangeModule task result
 * before being returned.
 */
package com.ixtatia.ib.main.modules.doexchange;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

@SuppressWarnings("rawtypes")
public class DoExchangeModule implements IModule<ModuleResult> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(DoExchangeModule.class);
	
	private final DoExchangeModuleContext moduleContext;
	
	public DoExchangeModule(DoExchangeModuleContext context) {
		this.moduleContext = context;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult; 
		try {
			// The provider must be stored before the control tree runs. If the master ECU is
			// missing, the context raises EcuBlServiceException here, and the tree is never
			// called.
			initEcuEchangeProvider(); 
			moduleResult = doExchangeMasterEcu();				
		} catch (EcuBlServiceException e) {
			logger.error(e.getMessage(), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED);
		}
		moduleContext.addTaskResult(MainTask.DoExchangeModule, moduleResult);
		return moduleResult;
	}

	private void initEcuEchangeProvider() throws EcuBlServiceException {//NOSONAR
		IPingManager pingManager = moduleContext.getPingManager();
		EcuExchangeProvider ecuExchangeProvider = new EcuExchangeProvider(moduleContext.getMasterEcu(), pingManager, moduleContext.getEcuUtilityContext());
	    moduleContext.setEcuExchangeProvider(ecuExchangeProvider);
	}
	
	private ModuleResult doExchangeMasterEcu() throws ControlFlowException {
		moduleContext.setShowJobDocumentation();			
		ModuleResult moduleResult; 
		try {
			ControlTreeResult ctResult = moduleContext.callControlTreeSync();
			moduleResult = processResult(ctResult);
		} catch (MissingMasterEcuException e) {
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		} 
		return moduleResult;
	}
	
	private ModuleResult processResult(ControlTreeResult ctResult) {
		ControlTreeResultType resultType = ctResult.getResultType();
		// Every result type its own isPerDefaultSuccess accepts counts as passed. Everything else
		// goes to handleError.
		if (resultType.isPerDefaultSuccess()) {
			return new ModuleResult(ModuleResultType.PASSED);
		}
		logger.error("User aborted process at exchange order");
		return handleError(ctResult);
	}

	private ModuleResult handleError(ControlTreeResult ctResult) {
		ControlTreeResultType ctResultType = ctResult.getResultType();
    	// Both suppress-errorview results map to an abort result without an IbError attached. A
    	// plain abort gives FAILED_ABORT, and a user abort gives FAILED_USER_ABORT.
    	if(ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW.equals(ctResultType)) {
    		String abortMessage = "treeId="+moduleContext.getTreeId()+" result="+ctResultType.getId();
    		logger.error(abortMessage);
    		return new ModuleResult(ModuleResultType.FAILED_ABORT);
    	}
    	if(ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW.equals(ctResultType)) {
    		String abortMessage = "treeId="+moduleContext.getTreeId()+" result="+ctResultType.getId();
    		logger.error(abortMessage);
    		return new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
    	}
		
    	// Every other non-success result type falls through to a generic FAILED result carrying
    	// ECU_EXCHANGE_FAILED.
    	String errorMessage = "DoExchange - Unhandled Exception in exchange error tree. treeId="+moduleContext.getTreeId();
    	logger.error(errorMessage);
		IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_EXCHANGE_FAILED).build();
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, error);
		return moduleResult;
	}

}
