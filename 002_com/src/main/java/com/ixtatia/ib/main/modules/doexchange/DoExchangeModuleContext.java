/*
 * Gives DoExchangeModule what it needs from the main and common service clients: the master ECU,
 * ping manager and utility context, session flags, the control tree call and task result
 * recording. All state lives in those clients; this context only forwards calls to them.
 */
package com.ixtatia.ib.main.modules.doexchange;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoExchangeModuleContext {//NOSONAR
	
	private static final IBProtocol logger = IBProtocol.getLogger(DoExchangeModuleContext.class);
	
	private final IMainServiceClient mainServiceClient;
	private final ICommonServiceClient commonServiceClient;
	
	DoExchangeModuleContext (IMainServiceClient mainServiceClient, ICommonServiceClient commonServiceClient) {
    	this.mainServiceClient = mainServiceClient;
    	this.commonServiceClient = commonServiceClient;
	}
	
	/**
	 * A missing master ECU is logged and rethrown as EcuBlServiceException, which
	 * DoExchangeModule.run turns into a FAILED result.
	 */
	public IEcuBl getMasterEcu() throws EcuBlServiceException {
		try {
			return getEcuManager().getMasterEcu();
		} catch (MissingMasterEcuException e) {
			logger.error(e.getMessage(), e);
			throw new EcuBlServiceException(e.getMessage(), e);
		}
	}
	
	public void setEcuExchangeProvider(EcuExchangeProvider ecuExchangeProvider) {
		// The provider is kept on the common service client, not in this context, so later reads
		// go through that client.
		commonServiceClient.setEcuExchangeProvider(ecuExchangeProvider);
	}
	
	private EcuManager getEcuManager() {
		return getIbManager().getEcuManager();
	}
	
	public IPingManager getPingManager() {
		return getIbManager().getPingManager();
	}
	
	private IbManager getIbManager() {
		return commonServiceClient.getIbManager();
	}

	public EcuUtilityContext getEcuUtilityContext() {
		return commonServiceClient.getEcuUtilityContext();
	}

	void setShowJobDocumentation() {
		// Sets the session flag to true only. Nothing here resets it.
		commonServiceClient.getIbSession().setShowJobDocumentation(true);
	}

	ControlTreeResult callControlTreeSync() throws ControlFlowException, MissingMasterEcuException {
		// The tree id is always AIS_CHANGE_ECU, and DoExchangeModule uses the same id in its log
		// messages.
		return mainServiceClient.callControlTreeForMasterEcu(getTreeId());
	}
	
	IsLocalFunctions getTreeId() {
		return IsLocalFunctions.AIS_CHANGE_ECU;
	}

	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

}
