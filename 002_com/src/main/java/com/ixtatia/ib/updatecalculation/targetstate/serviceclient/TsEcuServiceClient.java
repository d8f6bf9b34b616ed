/*
 * Gives the target-state update calculation a view of a single ECU. Each method takes the ECU
 * handed to the constructor and either asks the TsManager of the registered BusinessLayerService
 * for data filed under that ECU, or reads the ECU's initial context from its EcuBlService. This
 * class adds no state of its own beyond the logger, so anything written through it goes into
 * TsManager rather than into fields here. Methods that read backend instruction or redoc data
 * expect TsServiceClient to have stored that data in TsManager beforehand.
 */
package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingEcuServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.targetstate.manager.TsManager;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class TsEcuServiceClient extends TaskResultManagingEcuServiceClient<TargetStateTask> implements ITsEcuServiceClient {

	private static final IBProtocol logger = IBProtocol.getLogger(TsEcuServiceClient.class);

	/**
	 * Package-private. TsServiceClient.getTsEcuServiceClientFor builds a new instance on every
	 * call, and the ECU passed here is the one every method below works on.
	 */
	TsEcuServiceClient(final IEcuBl ecu) {
		super(ecu);
	}

	@Override
	public Optional<EcuFlashDataContainer> getFlashDataContainer() {
		return getTsManager().getFlashDataContainer(ecu);
	}

	@Override
	public void setFilteredFlashwareList(final EcuContextFlashwareList filteredFlashwareList) {
		getTsManager().setFilteredFlashwareList(ecu, filteredFlashwareList);
	}

	@Override
	public List<String> getFilteredFlashwareListAsStringList() {
		return getTsManager().getFilteredFlashwareListAsStringList(ecu);
	}

	@Override
	public void saveTsResultContainer(final UpdateSwCalculationResultContainerEcu tsResultContainerEcu)
			throws ControlFlowException {
		// The container is registered in TsManager first and then written to the ECU's India data.
		// If the second step throws ControlFlowException, the container stays registered in
		// TsManager.
		getTsManager().addTsResultContainer(ecu, tsResultContainerEcu);
		logger.info("Set ts result to authoring system");
		getIndiaData().saveFlashWareUpdateCalculationResult(tsResultContainerEcu, true);
	}

	/**
	 * Resolves the India data for this ECU anew on each call through the business-layer service,
	 * so no handle is kept between calls.
	 */
	private IbIndiaData getIndiaData() {
		return getBlService().getIndiaBlService().getIbIndiaData(ecu);
	}

	@Override
	public Optional<UpdateSwCalculationResultContainerEcu> getTsResultContainer() {
		return getTsManager().getTsResultContainer(ecu);
	}

	@Override
	public FlashWareList getFlashWaresForDownload() {
		return getTsManager().getFlashWaresForDownload(ecu);
	}

	@Override
	public boolean isProgrammingRecommended() {
		return getTsManager().isProgrammingRecommended(ecu);
	}

	@Override
	public boolean hasFlashwareCalculationError() {
		return getTsManager().hasFlashwareCalculationErrorFor(ecu);
	}

	@Override
	public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
		Optional<FlashwareUpdateCalculationResult> updateCalculatonResultFor = getTsManager()
				.getUpdateCalculatonResultFor(ecu);
		// An ECU with no stored calculation result yields
		// FlashwareUpdateCalculationResult.UNDEFINED instead of an empty Optional, so callers get
		// a usable value either way.
		if (updateCalculatonResultFor.isPresent()) {
			return (updateCalculatonResultFor.get());
		}
		return FlashwareUpdateCalculationResult.UNDEFINED;
	}

	@Override
	public EcuContext getEcuContextForFlashwareCalculation() throws EcuContextException {
		// Uses the initial ECU context; getContextPreFlash hands back this same context.
		return getEcuBlService(ecu).getEcuContextInit();
	}

	@Override
	public boolean isToolAndProgrammingForToolDisabled() {
		return getBlService().isToolAndProgrammingForToolDisabled(ecu);
	}

	@Override
	public boolean isNewFWOnAddonAvailable() {
		// Reports false for every ECU on this target-state path.
		return false;
	}

	@Override
	public Optional<String> getFwSnrAsStringGui() {
		// A missing ECU context is logged and mapped to an empty Optional rather than thrown. A
		// null GUI string from the flashware list also becomes empty through Optional.ofNullable.
		try {
			final EcuContext ecContext = getEcuBlService(ecu).getEcuContextInit();
			final EcuContextFlashwareList aFwSnrAct = ecContext.getFwSnrList();
			final String strFwSnrAct = aFwSnrAct.getFwSnrAsStringGui();
			return Optional.ofNullable(strFwSnrAct);
		} catch (final EcuContextException e) {
			logger.error("failed to getFwSnrAsStringGui - No EcuContext available.", e);
			return Optional.empty();
		}
	}

	@Override
	public Optional<String> getMbSnr() {
		// Same handling as getFwSnrAsStringGui: a missing context or a null number both give an
		// empty Optional.
		try {
			final EcuContext ecContext = getEcuBlService(ecu).getEcuContextInit();
			final String hwSnr = ecContext.getMbSnr();
			return Optional.ofNullable(hwSnr);
		} catch (final EcuContextException e) {
			logger.error("failed to getMbSnr - No EcuContext available.", e);
			return Optional.empty();
		}
	}

	@Override
	public List<MappedCommonSymptom> getSymptoms() {
		return Lists.newArrayList();
	}

	@Override
	public String getFormattedTotalTimeForDownload() throws ControlFlowException {
		// Needs a result container stored by saveTsResultContainer first; if getTsResultContainer
		// is empty, Optional.get throws NoSuchElementException.
		return getTsResultContainer().get().getFlashDataContainer().getFormattedTotalTimeForDownload();
	}

	@Override
	public double getTotalTimeForDownload() throws ControlFlowException {
		// Same precondition as getFormattedTotalTimeForDownload; the value is in minutes, as read
		// from the flash data container.
		return getTsResultContainer().get().getFlashDataContainer().getTotalTimeForDownloadInMinutes();
	}

	@Override
	public EcuContext getContextPreFlash() throws EcuContextException {
		return getEcuContextForFlashwareCalculation();
	}

	@Override
	public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getFittingSws() {
		// Reads the instruction response that TsServiceClient.getSwUpdateInstruction placed in
		// TsManager, then picks the applications for this ECU's diogenes name.
		final ISwUpdateInstructionResponse swUpdateInstructionResponse = getTsManager()
				.getSwUpdateInstructionResponse();
		return swUpdateInstructionResponse.getFlashInstResp().getUpdateApplicationFor(getDiogenesName());
	}

	@Override
	public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl() {
		final ISwUpdateInstructionResponse swUpdateInstructionResponse = getTsManager()
				.getSwUpdateInstructionResponse();
		return swUpdateInstructionResponse.getDtl(getDiogenesName());
	}

	@Override
	public Optional<IEcuInstructionResponseRedocData> getEcuInstructionResponseRedocData() {
		// Scans the redoc data stored via TsServiceClient.storeSwInstructionResponseRedocData.
		// Calling equals on this ECU's name means entries with a null name simply do not match.
		// When several entries share the name, the first in list order wins.
		final IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData = getTsManager()
				.getSwInstructionResponseRedocData();
		final String diogenesName = getDiogenesName();
		final Optional<IEcuInstructionResponseRedocData> ecuRedocData = swInstructionResponseRedocData
				.getEcuInstructionRedocData().stream().filter(x -> diogenesName.equals(x.getDiogenesName()))
				.findFirst();
		return ecuRedocData;
	}

	private String getDiogenesName() {
		return getEcuBlService(ecu).getDiogenesName();
	}

	private TsManager getTsManager() {
		return getBlService().getTsManager();
	}

	private EcuBlService getEcuBlService(final IEcuBl ecu) {
		return getBlService().getEcuBlService(ecu);
	}

	private BusinessLayerService getBlService() {
		// Looks the service up in the ServiceRegistry singleton on every call instead of caching
		// it, so each helper above uses whatever service is registered at that moment.
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
}
