/*
 * Supplies the preparation module with the per-ECU operations it runs before the post-init
 * callback. Each operation is a thin call into the flash or common service clients, or into the
 * ECU's EcuFlashProcessData held by AuthorCallbackContext. The module calls them in a fixed order,
 * and they share that process data: the try index, remaining time provider, elapsed time map,
 * activate-Doip try index and planned flashwares. Job state assignment combines two flags, the
 * suppression flag from IbIndiaData and the flag from getIsSofting, before it touches the flashing
 * steps.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.OdxJobStateParameterAssigner;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreFlashEcuPreparationModuleContext extends AuthorCallbackContext {

	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashEcuPreparationModuleContext.class);

	/**
	 * The constructor is package-private, so only code in this package, such as the builder,
	 * creates this context. The flash service client is moved to fourth place for the base
	 * constructor.
	 */
	PreFlashEcuPreparationModuleContext(final IEcuBl ecuBl, final IFlashServiceClient flashServiceClient,
			final ICommonServiceClient commonServiceClient,
			final IErrorStatisticsServiceClient errorStatisticsServiceClient, final IsLocalCallbacks treeId) {
		super(ecuBl, commonServiceClient, errorStatisticsServiceClient, flashServiceClient, treeId);
	}

	void flashStartEntered() throws ControlFlowException, EcuBlServiceException {
		CanMonitoringManagerForFlashing canMonitoring = super.getFlashEcuServiceClient().getCanMonitoring();
		canMonitoring.flashStartEntered();
	}

	void incCurrentFlashTryIndex() {
		EcuFlashProcessData ecuFlashProcessData = super.getEcuFlashProcessData();
		ecuFlashProcessData.incCurrentFlashTryIndex();
	}

	void saveFlashLoopCounter() throws ControlFlowException {
		super.getFlashEcuServiceClient().saveFlashLoopCounter();
	}

	void resetRemainingTimeProvider() {
		EcuFlashProcessData ecuFlashProcessData = super.getEcuFlashProcessData();
		// Setting null drops the provider from any earlier try, and this method does not create a
		// new one.
		ecuFlashProcessData.setRemainingTimeProvider(null);
	}

	void resetActivateDoipTryIndex() {
		EcuFlashProcessData ecuFlashProcessData = super.getEcuFlashProcessData();
		EcuFlashProcessDataDoip ecuFlashProcessDataDoip = ecuFlashProcessData.getEcuFlashProcessDataDoip();
		ecuFlashProcessDataDoip.resetActivateDoipTryIndex();
	}

	void replanAllFlashwaresForDownload() {
		EcuFlashProcessData ecuFlashProcessData = super.getEcuFlashProcessData();
		// Replanning and clearing the elapsed time map happen together, so the new plan starts
		// without elapsed times from an earlier try.
		ecuFlashProcessData.getFlashDataContainer().replanAllFlashwaresForDownload();
		ecuFlashProcessData.clearElapsedTimeMap();
	}

	void assignJobStates() throws ControlFlowException {
		// The suppression flag is read and logged before the flashing steps are fetched, and both
		// flags are fixed when a new assigner is built on each call.
		boolean suppressFlashJobState = shouldFlashJobStateBeSuppressed();
		List<FlashWareList> flashingSteps = super.getFlashEcuServiceClient().getFlashingSteps();
		new OdxJobStateParameterAssigner(getIsSofting(), suppressFlashJobState).assignJobStates(flashingSteps);
	}

	void clearFlashResults() {
		super.getFlashEcuServiceClient().clearFlashResults();
	}

	private boolean shouldFlashJobStateBeSuppressed() throws ControlFlowException {
		IbIndiaData ibIndiaData = super.getCommonEcuServiceClient().getIbIndiaData();
		boolean flashJobStateSuppressed = ibIndiaData.isFlashJobStateSuppressed();
		// Both branches log at debug level, so the result of every check can be traced when that
		// level is enabled.
		logFlashJobStateSupressed(flashJobStateSuppressed);
		return flashJobStateSuppressed;
	}

	private void logFlashJobStateSupressed(boolean flashJobStateSuppressed) {
		if (flashJobStateSuppressed) {
			logger.debug("FlashJobState is suppressed");
		} else {
			logger.debug("FlashJobState is not suppressed");
		}
	}

	/**
	 * This override only delegates to the base method with the same arguments.
	 */
	@Override
	public void addFlashErrorByCbResult(AquaErrorStatisticsProcessStep aquaProcessStep, ControlTreeResult ctResult)
			throws ControlFlowException {
		super.addFlashErrorByCbResult(aquaProcessStep, ctResult);
	}

	private boolean getIsSofting() {
		return super.getCommonServiceClient().isSofting();
	}

	/**
	 * This may throw DataAccessException, which PreFlashEcuPreparationModule catches and logs
	 * before falling back to "NotSet".
	 */
	public String getProgrammingAccessType() throws ControlFlowException, DataAccessException {
		return super.getCommonEcuServiceClient().getAuthoringAccess().getProgrammingAccessType();
	}

	public AquaLoggerInterface getAquaLogger() {
		return super.getCommonServiceClient().getAquaLogger();
	}

}
