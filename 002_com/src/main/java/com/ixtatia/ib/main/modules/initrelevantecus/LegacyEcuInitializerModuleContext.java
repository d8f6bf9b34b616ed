/*
 * Gives the legacy module narrow access to three service clients. The main client records task
 * results. The common client supplies the master ECU, the business case and the presenter. The VP
 * client takes the initial request list.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializerContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.google.common.collect.Lists;

import java.util.List;

public class LegacyEcuInitializerModuleContext {

	private final IMainServiceClient mainServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final IVpServiceClient vpServiceClient;

	LegacyEcuInitializerModuleContext(IMainServiceClient mainServiceClient, ICommonServiceClient commonServiceClient,
			IVpServiceClient vpServiceClient) {
		this.mainServiceClient = mainServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.vpServiceClient = vpServiceClient;
	}

	/**
	 * Returns a new mutable list holding only the master ECU, which the module then extends with
	 * dependants. The list being changed is a fresh Guava ArrayList, not the ECU manager's own
	 * data. The declared MissingMasterEcuException propagates to the module's catch.
	 */
	List<IEcuBl> getEcusForInitialVpRequest() throws MissingMasterEcuException {
		IEcuBl masterEcu = commonServiceClient.getIbManager().getEcuManager().getMasterEcu();
		return Lists.newArrayList(masterEcu);
	}

	IbBusinessCase getProcessBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}

	void setEcusForInitialVpRequest(List<IEcuBl> ecusForInitialVpRequest) {
		vpServiceClient.setEcusForInitialVpRequest(ecusForInitialVpRequest);
	}

	/**
	 * Each call builds a new MasterEcuInitializer around the master ECU taken from the common
	 * client. The module calls this once per run.
	 */
	MasterEcuInitializer createMasterEcuInitializer() throws MissingMasterEcuException {
		MasterEcuInitializer masterEcuInitializer = new MasterEcuInitializer(
				new MasterEcuInitializerContext(commonServiceClient.getMasterEcu(), commonServiceClient));
		return masterEcuInitializer;
	}

	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	void createAndShowEcuInitPresenter() {
		commonServiceClient.getEcuUtilityContext().createAndShowEcuInitPresenter();
	}

	void hideAndRemoveEcuInitPresenter() {
		commonServiceClient.getEcuUtilityContext().hideAndRemoveEcuInitPresenter();
	}

}
