/*
 * Module step for the MBOS process that completes the master ECU's initialization and then loads
 * every ECU named in the last vehicle ping. run records the outcome under
 * MainTask.InitializeRelevantEcus and returns it. A failed master initialization is passed through
 * unchanged and no pinged ECUs are loaded. A missing master becomes FAILED, or FAILED_IGNORE_ERROR
 * in the EXCHANGE business case.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcusInitializerResult;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * The class MbosEcuInitializerModule. Completes the initialization of the
 * master ECU, then creates and initializes all ECUs of the last vehicle ping.
 */
public class MbosEcuInitializerModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(MbosEcuInitializerModule.class);

	private final MbosEcuInitializerModuleContext moduleContext;

	public MbosEcuInitializerModule(MbosEcuInitializerModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// Exceptions out of doRun skip recording the task result.
		ModuleResult moduleResult = doRun();
		moduleContext.addTaskResult(MainTask.InitializeRelevantEcus, moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult;
		
		try {
			MasterEcuInitializer masterEcuInitializer = moduleContext.createMasterEcuInitializer();
			ModuleResult resultCompleteInitMasterEcu = masterEcuInitializer.completeInitMasterEcu();
			
			if (resultCompleteInitMasterEcu.isSuccess()) {
				moduleResult = createAndInitPingEcus();
			} else {
				moduleResult = resultCompleteInitMasterEcu;
			}
		} catch (MissingMasterEcuException e) {
			IbBusinessCase businessUseCase = moduleContext.getProcessBusinessCase();
			if (IbBusinessCase.EXCHANGE != businessUseCase) {
				logger.error(e.getMessage(), e);
				moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
			} else {
				logger.warn("master ecu is missing but it is accepted after exchange", e);
				logger.info("skipped MbosEcuInitializerModule");
				moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
			}
		}

		return moduleResult;
	}
	
	/**
	 * Returns PASSED whatever the mix of initialized and unavailable ECUs, even when none came up;
	 * unavailable names only produce a warning.
	 */
	private ModuleResult createAndInitPingEcus() throws ControlFlowException {

		// Names come from the common client's last vehicle ping. An empty list still shows and
		// hides the presenter through the loader and yields PASSED.
		List<String> allVehiclePingDiogenesNames = moduleContext.getLastPingedEcuDiogenesnames();

		EcusInitializerResult ecuInitResult = moduleContext.createAndInitEcusFor(allVehiclePingDiogenesNames);
		
		moduleContext.getEcuUtilityContext().hideAndRemoveEcuInitPresenter();
	
		List<String> unavailableEcus = ecuInitResult.getUnavailableEcus();
		if (!unavailableEcus.isEmpty()) {
			// Names are joined with a pipe: unavailable [A, C] logs "there are unavailable ecus
			// =[A|C]". Initialized ECUs are joined by their toString.
			logger.warn("there are unavailable ecus =[" + Joiner.on("|").join(unavailableEcus) + "]");
		}
		
		List<IEcuBl> allInitializedEcus = ecuInitResult.getInitializedEcus();
		if (!allInitializedEcus.isEmpty()) {
			logger.info("all succeed intialized ecus =[" + Joiner.on("|").join(allInitializedEcus) + "]");
		}
		
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
		return moduleResult;
	}

}// end of class
