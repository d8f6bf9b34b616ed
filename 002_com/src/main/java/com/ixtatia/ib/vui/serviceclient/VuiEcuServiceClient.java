/*
 * Exposes per-control-unit results of the VUI software update calculation by reading and writing
 * them in the session's VuiManager under the `ecu` this client was built for. The client stores
 * nothing itself. Every call looks up BusinessLayerService in ServiceRegistry and then reaches
 * VuiManager, the India data or the ECU common data from there. Backend-derived answers (fitting
 * software, DTL, redoc data) come from the shared software update instruction response in
 * VuiManager, filtered by this unit's Diogenes name. Those answers therefore depend on that
 * response having been stored first.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingEcuServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.vui.manager.VuiManager;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class VuiEcuServiceClient extends TaskResultManagingEcuServiceClient<VuiTask>
	implements IVuiEcuServiceClient {

	private static final IBProtocol logger = IBProtocol.getLogger(VuiEcuServiceClient.class);

	/**
	 * Package-private; VuiServiceClient builds a fresh instance per request, which works because
	 * all state lives in VuiManager.
	 */
	VuiEcuServiceClient(IEcuBl ecu) {
		super(ecu);
	}

	@Override
	public Optional<FlashDataContainer> getFlashDataContainer() {
		return getVuiManager().getFlashDataContainer(ecu);
	}

	@Override
	public void setFilteredFlashwareList(EcuContextFlashwareList filteredFlashwareList) {
		getVuiManager().setFilteredFlashwareList(ecu, filteredFlashwareList);
	}

	@Override
	public List<String> getFilteredFlashwareListAsStringList() {
		return getVuiManager().getFilteredFlashwareListAsStringList(ecu);
	}

	@Override
	public void saveVuiResultContainer(UpdateSwCalculationResultContainerEcu vuiResultContainerEcu)
			throws ControlFlowException {
		// The container goes into VuiManager before it is persisted to India data, so it stays in
		// the manager even when the persisting call throws ControlFlowException.
		getVuiManager().addVuiResultContainer(ecu, vuiResultContainerEcu);
		logger.info("Set vui result to authoring system");
		getIndiaData().saveFlashWareUpdateCalculationResult(vuiResultContainerEcu, true);
	}

	/**
	 * Resolves the India data for this unit on each call rather than caching it.
	 */
	private IbIndiaData getIndiaData() {
		return getBlService().getIndiaBlService().getIbIndiaData(ecu);
	}

	@Override
	public Optional<UpdateSwCalculationResultContainerEcu> getVuiResultContainer() {
		return getVuiManager().getVuiResultContainer(ecu);
	}

	@Override
	public FlashWareList getFlashWaresForDownload() {
		return getVuiManager().getFlashWaresForDownload(ecu);
	}

	@Override
	public boolean isProgrammingRecommended() {
		return getVuiManager().isProgrammingRecommended(ecu);
	}

	@Override
	public boolean hasFlashwareCalculationError() {
		return getVuiManager().hasFlashwareCalculationErrorFor(ecu);
	}

	@Override
	public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
		// An absent calculation result is mapped to FlashwareUpdateCalculationResult.UNDEFINED, so
		// callers never receive null or an Optional.
		Optional<FlashwareUpdateCalculationResult> updateCalculatonResultFor = getVuiManager()
				.getUpdateCalculatonResultFor(ecu);
		if (updateCalculatonResultFor.isPresent()) {
			return updateCalculatonResultFor.get();
		}
		return FlashwareUpdateCalculationResult.UNDEFINED;
	}

	@Override
	public EcuContext getEcuContextForFlashwareCalculation() throws EcuContextException {
		// Uses the initial ECU context, meaning the state read before any flashing;
		// getContextPreFlash returns the same object through this method.
		return getBlService().getEcuDataCommon(ecu).getEcuContextInit();
	}

	@Override
	public boolean isToolAndProgrammingForToolDisabled() {
		return getBlService().isToolAndProgrammingForToolDisabled(ecu);
	}

    @Override
    public boolean isNewFWOnAddonAvailable() {
        // This client has no add-on flashware path, so the answer is fixed at false.
        return false;
    }

    @Override
    public Optional<String> getFwSnrAsStringGui() {
        try {
            // An EcuContextException is logged and turned into an empty Optional. A null GUI
            // string also yields empty, so callers see one "not available" case for both.
            EcuContext ecContext = getBlService().getEcuDataCommon(ecu).getEcuContextInit();
            EcuContextFlashwareList aFwSnrAct = ecContext.getFwSnrList();
            String strFwSnrAct = aFwSnrAct.getFwSnrAsStringGui();
            return Optional.ofNullable(strFwSnrAct);
        } catch (EcuContextException e) {
            logger.error("failed to getFwSnrAsStringGui - No EcuContext available.", e);
            return Optional.empty();
        }
    }

    @Override
    public Optional<String> getMbSnr() {
        try {
            // Same pattern as getFwSnrAsStringGui: a missing context or a null value both produce
            // Optional.empty().
            EcuContext ecContext = getBlService().getEcuDataCommon(ecu).getEcuContextInit();
            String hwSnr = ecContext.getMbSnr();
            return Optional.ofNullable(hwSnr);
        } catch (EcuContextException e) {
            logger.error("failed to getMbSnr - No EcuContext available.", e);
            return Optional.empty();
        }
    }
    
    @Override
	public List<MappedCommonSymptom> getSymptoms() {
        // Returns a new, empty, mutable list on every call; this client supplies no symptoms.
        return Lists.newArrayList();
	}

    @Override
    public String getFormattedTotalTimeForDownload() throws ControlFlowException {
        // Assumes saveVuiResultContainer has already stored a container for this unit, because the
        // Optional is unwrapped without a presence check.
        return getVuiResultContainer().get().getFlashDataContainer().getFormattedTotalTimeForDownload();
    }

    @Override
    public double getTotalTimeForDownload() throws ControlFlowException {
        return getVuiResultContainer().get().getFlashDataContainer().getTotalTimeForDownloadInMinutes();
    }

    @Override
    public EcuContext getContextPreFlash() throws EcuContextException {
        return getEcuContextForFlashwareCalculation();
    }

    @Override
    public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getFittingSws() {

		// Reads the instruction response stored by VuiServiceClient.getSwUpdateInstruction and
		// selects this unit's entries by its Diogenes name.
		ISwUpdateInstructionResponse swUpdateInstructionResponse = getVuiManager().getSwUpdateInstructionResponse();

		return swUpdateInstructionResponse.getFlashInstResp().getUpdateApplicationFor(getDiogenesName());
    }

	@Override
	public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl() {
		ISwUpdateInstructionResponse swUpdateInstructionResponse = getVuiManager().getSwUpdateInstructionResponse();

		return swUpdateInstructionResponse.getDtl(getDiogenesName());
	}

	@Override
	public Optional<IEcuInstructionResponseRedocData> getEcuInstructionResponseRedocData() {

		IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData = getVuiManager().getSwInstructionResponseRedocData();
		String diogenesName = getDiogenesName();
		// Keeps the first redoc entry, in list order, whose Diogenes name equals this unit's. An
		// entry with a null name never matches, and no match gives an empty result.
		Optional<IEcuInstructionResponseRedocData> ecuRedocData = swInstructionResponseRedocData.getEcuInstructionRedocData().stream()
				.filter(x -> diogenesName.equals(x.getDiogenesName())).findFirst();
		return ecuRedocData;
	}

	private String getDiogenesName() {
		return getBlService().getDiogenesName(ecu);
	}

    /**
     * Looked up on each call so that the manager of the current session registry is used.
     */
    private VuiManager getVuiManager() {
		return getBlService().getIbManager().getVuiManager();
	}

	private BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
