/*
 * Wraps the main, common and VP service clients behind the narrow set of calls the module needs.
 * These cover reading the master ECU and business case, building the master ECU initializer,
 * passing the ECU list to the VP service, and recording the task result.
 */
package com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializerContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class InitProgRelevantStaticDepandantEcusModuleContext {
    private final IMainServiceClient mainServiceClient;
	private final ICommonServiceClient commonServiceClient;
    private final IVpServiceClient vpServiceClient;

    InitProgRelevantStaticDepandantEcusModuleContext(IMainServiceClient mainServiceClient, ICommonServiceClient commonServiceClient, IVpServiceClient vpServiceClient) {
        this.mainServiceClient = mainServiceClient;
        this.commonServiceClient = commonServiceClient;
		this.vpServiceClient = vpServiceClient;
	}

    /**
     * Each call returns a new mutable single-element list, so the caller may add to it without
     * changing any shared state. It throws MissingMasterEcuException when the ECU manager has no
     * master ECU.
     */
    List<IEcuBl> getEcusForInitialVpRequest() throws MissingMasterEcuException {
		IEcuBl masterEcu = commonServiceClient.getIbManager().getEcuManager().getMasterEcu();
		return Lists.newArrayList(masterEcu);
	}

    IbBusinessCase getProcessBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}
	
	/**
	 * The given list is handed to the VP service client as the ECUs for the initial VP request.
	 */
	void setEcusForInitialVpRequest(List<IEcuBl> ecusForInitialVpRequest) throws ControlFlowException {
		vpServiceClient.setEcusForInitialVpRequest(ecusForInitialVpRequest);
		}

    /**
     * The master ECU here comes from commonServiceClient.getMasterEcu(), not from the ECU manager
     * used in getEcusForInitialVpRequest. A new initializer is built on each call.
     */
    MasterEcuInitializer createMasterEcuInitializer() throws EcuBlServiceException, MissingMasterEcuException {
		MasterEcuInitializer masterEcuInitializer = new MasterEcuInitializer(new MasterEcuInitializerContext(commonServiceClient.getMasterEcu(), commonServiceClient));
		return masterEcuInitializer;
	}
	/**
	 * The result is stored through the main service client under the given task key.
	 */
	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		this.mainServiceClient.addTaskResult(task, moduleResult);
	}
}
