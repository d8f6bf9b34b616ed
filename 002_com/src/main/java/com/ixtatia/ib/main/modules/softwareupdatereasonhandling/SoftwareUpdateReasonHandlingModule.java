/*
 * Handles the software update reason step in three stages: it replaces shortcuts in the
 * relevant-ECU callback folder, runs the SOFTWARE_UPDATE_REASON_HANDLING global callback, and then
 * sends the flash reason to the Aqua logger. All data access is delegated to
 * SoftwareUpdateReasonHandlingModuleContext. Failures of the callback become a wrapped
 * ModuleResult instead of being thrown. An IllegalStateException raised by the context while
 * handling shortcuts is not caught, so it leaves run.
 */
package com.ixtatia.ib.main.modules.softwareupdatereasonhandling;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Installs shortcuts to the relevant ECUs, executes the software update reason
 * global callback and logs the flash reason to Aqua.
 */
public class SoftwareUpdateReasonHandlingModule implements IModule<SoftwareUpdateReasonHandlingModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(SoftwareUpdateReasonHandlingModule.class);
	private static final GlobalCallback SW_UPDATE_REASON_CALLBACK = GlobalCallback.SOFTWARE_UPDATE_REASON_HANDLING;
	private final SoftwareUpdateReasonHandlingModuleContext context;

	public SoftwareUpdateReasonHandlingModule(
			SoftwareUpdateReasonHandlingModuleContext context) {
		this.context = context;
	}

	/**
	 * The Aqua logging stage runs only when installing shortcuts and executing the callback have
	 * both completed. If either caught exception occurs, that stage is skipped and the error
	 * result is returned instead.
	 */
	@Override
	public SoftwareUpdateReasonHandlingModuleResult run()
			throws ControlFlowException {
		SoftwareUpdateReasonHandlingModuleResult softwareUpdateReasonHandlingModuleResult;
		try {
			installShortCutsToGlobalCbRelevantEcus();
			softwareUpdateReasonHandlingModuleResult = executeGlobalCallback();
			logSoftwareUpdateReasonToAqua();
		} catch (ControlTreeResultException e) {
			logger.error("Error while execution of global callback: " + SW_UPDATE_REASON_CALLBACK, e);
			final ModuleResult moduleResult = new StandardErrorControllerGlobalCB()
					.calculateModuleResult(e.getControlTreeResult());
			softwareUpdateReasonHandlingModuleResult = new SoftwareUpdateReasonHandlingModuleResult(moduleResult);
		} catch (final DataAccessException e) {
			logger.error("Error while execution of global callback: " + SW_UPDATE_REASON_CALLBACK, e);
			final ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
			softwareUpdateReasonHandlingModuleResult = new SoftwareUpdateReasonHandlingModuleResult(moduleResult);
		}
		logger.info(String.format("Return ModuleResult (%s) from SoftwareUpdateReasonHandlingModule.", softwareUpdateReasonHandlingModuleResult));
		return softwareUpdateReasonHandlingModuleResult;
	}

	/**
	 * A new executor is taken from the context on each call. PASSED is returned only when execute
	 * returns normally, because any failure surfaces as a thrown exception.
	 */
	private SoftwareUpdateReasonHandlingModuleResult executeGlobalCallback() throws DataAccessException, ControlFlowException, ControlTreeResultException {
		final GlobalCallbackExecutor gce = context.getGlobalCallbackContextExecutor();
		logger.info("Starting to execute global callback: " + SW_UPDATE_REASON_CALLBACK);
		gce.execute(SW_UPDATE_REASON_CALLBACK);
		logger.info("Executed global callback: " + SW_UPDATE_REASON_CALLBACK);
		
		return new SoftwareUpdateReasonHandlingModuleResult(new ModuleResult(ModuleResultType.PASSED));
	}

	/**
	 * Existing shortcuts are removed first, but only when the context decides this is required.
	 * One shortcut is then added for each ECU with an update calculation response. An empty list
	 * adds no new shortcuts.
	 */
	private void installShortCutsToGlobalCbRelevantEcus() throws ControlFlowException {
		logger.info("install ShortCuts To Global CB->RelevantEcus");
		context.removeAllShortCutsForRelevantEcusIfRequired();
		final List<IEcuBl> relevantEcus = context.getEcusWithUpdateCalculationResponse();

		for (final IEcuBl relevantEcu : relevantEcus) {
			logger.debug("try installShortCutsToRelevantEcus");
			context.installShortCutToRelevantEcusFor(relevantEcu);
			logger.debug("finished installShortCutsToRelevantEcus");
		}
	}

	/**
	 * Logging here is best-effort. A null or blank flash reason value is not logged, and a
	 * DataAccessException while reading it only produces a warning, so it cannot change the module
	 * result.
	 */
	private void logSoftwareUpdateReasonToAqua() throws ControlFlowException {
		try {
			final String statisticValue = context.getFlashReasonValueForStatisticLogging();
			if (!StringUtils.isNullOrWhitespace(statisticValue)) {
				final AquaLoggerInterface aquaLogger = context.getAquaLogger();
				aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON,
						AquaItems.COMPLAINT_SELECTION_TEXT, statisticValue);
			}
		} catch (DataAccessException e) {
			logger.warn("Failed to get ValueForStatisticLogging", e);
		}
	}


}
