/*
 * Module step for the legacy process. It completes the master ECU's initialization, then
 * initializes its programming-relevant static dependent ECUs and hands the master plus those
 * dependants to the VP service as the ECUs for the initial request. run records whatever doRun
 * produces under MainTask.InitializeRelevantEcus before returning it. doRun keeps a progress
 * presenter on screen for the whole step and removes it in a finally block.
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
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Initializes the master ECU and its programming relevant static dependent
 * ECUs for the legacy process.
 */
public class LegacyEcuInitializerModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(LegacyEcuInitializerModule.class);

	private final LegacyEcuInitializerModuleContext moduleContext;

	public LegacyEcuInitializerModule(LegacyEcuInitializerModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// If doRun throws ControlFlowException or EcuBlServiceException, no task result is
		// recorded.
		ModuleResult moduleResult = doRun();
		moduleContext.addTaskResult(MainTask.InitializeRelevantEcus, moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult;
		try {
			moduleContext.createAndShowEcuInitPresenter();
			
			MasterEcuInitializer masterEcuInitializer = moduleContext.createMasterEcuInitializer();
			ModuleResult resultCompleteInitMasterEcu = masterEcuInitializer.completeInitMasterEcu();

			// A failed master initialization is returned as is, and no dependent ECUs are touched.
			if (resultCompleteInitMasterEcu.isSuccess()) {
				try {
					List<IEcuBl> progRelevantStaticDepandantEcus = masterEcuInitializer
							.initProgrammingRelevantStaticDepandantEcus();
					List<IEcuBl> ecusForInitialVpRequest = moduleContext.getEcusForInitialVpRequest();

					// The master comes first, then the dependants in the order returned: master M
					// with dependants [D1, D2] gives [M, D1, D2].
					ecusForInitialVpRequest.addAll(progRelevantStaticDepandantEcus);

					moduleContext.setEcusForInitialVpRequest(ecusForInitialVpRequest);

					moduleResult = new ModuleResult(ModuleResultType.PASSED);
				} catch (EcuUtilityInitGatewayBootloaderException e) {
					logger.error(e.getMessage(), e);
					logger.info("For EcuInitGatewayBootloader error its required to exit runner");
					moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
				} catch (EcuUtilityInitException e) {
					logger.error(e.getMessage(), e);
					logger.info("For EcuInit error its required to exit runner");
					moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
				}
			} else {
				moduleResult = resultCompleteInitMasterEcu;
			}
		} catch (MissingMasterEcuException e) {
			IbBusinessCase businessUsecase = moduleContext.getProcessBusinessCase();

			if (IbBusinessCase.EXCHANGE != businessUsecase) {
				logger.error(e.getMessage(), e);

				moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
			} else {
				logger.warn("master ecu is missing but it is accepted after exchange", e);
				logger.info("skipped LegacyEcuInitializerModule");

				moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
			}
		} finally {
			moduleContext.hideAndRemoveEcuInitPresenter();
		}

		return moduleResult;
	}

}// end of class
