/*
 * Gives the MBOS module narrow access to the main and common service clients and builds the loader
 * that brings up the pinged ECUs.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcusInitializerResult;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializerContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class MbosEcuInitializerModuleContext {

	private final IMainServiceClient mainServiceClient;
	private final ICommonServiceClient commonServiceClient;

	MbosEcuInitializerModuleContext(IMainServiceClient mainServiceClient, ICommonServiceClient commonServiceClient) {
		this.mainServiceClient = mainServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	List<String> getLastPingedEcuDiogenesnames() {
		return commonServiceClient.getLastPingedEcus();
	}

	/**
	 * Each call builds a new EcusInitializerContext and EcusInitializer, with the creation purpose
	 * fixed to LOADING_ALL_VEHICLE_PING_ECUS_FOR_MBOS for every ECU in the batch. A
	 * ControlFlowException from the loader reaches the module uncaught.
	 */
	EcusInitializerResult createAndInitEcusFor(List<String> allVehiclePingDiogenesNames) throws ControlFlowException {
		EcusInitializerContext ecuInitContext = new EcusInitializerContext(commonServiceClient,
				CreationPurpose.LOADING_ALL_VEHICLE_PING_ECUS_FOR_MBOS);
		EcusInitializerResult ecusInitializerResult = new EcusInitializer(ecuInitContext)
				.createAndInitEcusFor(allVehiclePingDiogenesNames);
		return ecusInitializerResult;
	}

	IbBusinessCase getProcessBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}

	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	/**
	 * Public so the module can reach the presenter directly after loading.
	 */
	public EcuUtilityContext getEcuUtilityContext() {
		return commonServiceClient.getEcuUtilityContext();
	}

	/**
	 * Same construction as the legacy context: a new MasterEcuInitializer around the common
	 * client's master ECU, with MissingMasterEcuException left to the module.
	 */
	MasterEcuInitializer createMasterEcuInitializer() throws MissingMasterEcuException {
		MasterEcuInitializer masterEcuInitializer = new MasterEcuInitializer(
				new MasterEcuInitializerContext(commonServiceClient.getMasterEcu(), commonServiceClient));
		return masterEcuInitializer;
	}

}
