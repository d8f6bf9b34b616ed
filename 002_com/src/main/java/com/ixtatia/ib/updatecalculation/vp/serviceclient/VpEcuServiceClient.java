/*
 * Adapts one ECU to the VP flow by delegating every call, keyed by the ecu handed to the
 * superclass, to one of three places. The first is the ECU data layer, whose context is the one
 * from before the flash data request. The second is the VpManager, which holds section results,
 * filtered flashware lists, errors and ETNE state per ecu. The third is the India business layer
 * service, which forwards results to the authoring system. The BusinessLayerService is looked up
 * from the ServiceRegistry on every call and is never kept in a field. So the client holds no
 * state of its own apart from the ecu.
 */
package com.ixtatia.ib.updatecalculation.vp.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingEcuServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Service client of an ecu to contact the business layer service. See {@link BusinessLayerService} for further descriptions.
 *
 */
class VpEcuServiceClient extends TaskResultManagingEcuServiceClient<VpTask> implements IVpEcuServiceClient {

    /**
     * Used for the error logs of the two Optional getters and the info log when a result is saved.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(VpEcuServiceClient.class);

    /**
     * Package-private, so instances are created only within this package; the ecu passed up is the
     * key for every delegated call.
     */
    VpEcuServiceClient(final IEcuBl ecu) {
        super(ecu);
    }

    @Override
    public IEcuBl getEcuBl() {
        return ecu;
    }

	@Override
    public boolean hasFingerprintError() throws ControlFlowException, EcuBlServiceException {
		// Delegates to the per-ECU business layer service, and its declared exceptions propagate
		// unchanged.
		return getBlService().getEcuBlService(ecu).hasFingerprintError();
	}

    @Override
	public Optional<String> getFwSnrAsStringGui() {
		// If no EcuContext exists, the error is logged and an empty Optional is returned instead
		// of an exception; a null string also maps to empty.
		try {
			final EcuContext ecContext = getBlService().getEcuDataCommon(ecu).getEcuContextPreFlashdataRequest();
			final EcuContextFlashwareList aFwSnrAct = ecContext.getFwSnrList();
			final String strFwSnrAct = aFwSnrAct.getFwSnrAsStringGui();
			return Optional.ofNullable(strFwSnrAct);
		} catch (EcuContextException e) {
			logger.error("failed to getFwSnrAsStringGui - No EcuContext available.", e);
			return Optional.empty();
		}
	}

    @Override
    public boolean isToolAndProgrammingForToolDisabled() {
        return getBlService().isToolAndProgrammingForToolDisabled(ecu);
    }

    @Override
    public FlashWareList getFlashWaresForDownload() {
        // Chains through getVpSectionResult, so it assumes that the VpManager has a section result
        // with a flash data container for this ecu.
        return getVpSectionResult().getFlashDataContainer().getFlashWaresForDownload();
    }

    @Override
    public VpEcuSectionResult getVpSectionResult() {
        return getVpManager().getVpEcuSectionResult(ecu);
    }

    @Override
    public boolean hasFlashwareCalculationError() {
        return getVpManager().hasVpErrorFor(ecu);
    }

    @Override
    public void addEcuToEtneCurrentRunList() {
        getVpManager().addEcuToEtneCurrentRunList(ecu);
    }

    @Override
    public String getFttingSwFrom() {
        return getVpManager().getFittingSwFrom(ecu);
    }

    @Override
    public boolean isProgrammingRecommended() {
        return getVpManager().isProgrammingRecommended(ecu);
    }

    @Override
    public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
        return getVpManager().getVpResultFor(ecu);
    }

    @Override
    public List<String> getFilteredFlashwareListAsStringList() {
        return getVpManager().getFilteredFlashwareListAsStringList(ecu);
    }

    @Override
    public void setFilteredFlashwareList(final EcuContextFlashwareList filteredFlashwareList) {
        getVpManager().setFilteredFlashwareList(ecu, filteredFlashwareList);
    }

    @Override
    public boolean isEtneDependent() {
        return getVpManager().isEtneDependent(ecu);
    }

    @Override
    public Optional<EcuFlashDataContainer> getFlashDataContainer() {
        return getVpManager().getFlashDataContainer(ecu);
    }

    @Override
    public void saveVpResultContainer(final VpEcuSectionResult vpEcuSectionResult) throws ControlFlowException {
        // The result is stored in the VpManager before it is forwarded, so the local copy is
        // already set if the forwarding call below throws.
        getVpManager().setVpResultContainer(ecu, vpEcuSectionResult);

        logger.info("Set vp result to authoring system");
        // Forwards the same section result through the India business layer data kept for this
        // ecu.
        getBlService().getIndiaBlService().getIbIndiaData(ecu).saveFlashWareUpdateCalculationResult(vpEcuSectionResult, false);
    }

    @Override
    public EcuContext getEcuContextForFlashwareCalculation() throws EcuContextException {
        // Throws EcuContextException rather than returning empty when no context exists, unlike
        // getMbSnr and getFwSnrAsStringGui.
        return getBlService().getEcuDataCommon(ecu).getEcuContextPreFlashdataRequest();
    }

    @Override
    public boolean isNewFWOnAddonAvailable() {
        return getVpSectionResult().isNewFWOnAddonAvailable();
    }

    @Override
    public List<MappedCommonSymptom> getSymptoms() {
        return getVpSectionResult().getSymptoms();
    }

    @Override
    public String getFormattedTotalTimeForDownload() throws ControlFlowException {
        // Reads the same flash data container as getTotalTimeForDownload; this method returns
        // formatted text, the other returns minutes as a double.
        return getVpSectionResult().getFlashDataContainer().getFormattedTotalTimeForDownload();
    }

    @Override
    public double getTotalTimeForDownload() throws ControlFlowException {
        return getVpSectionResult().getFlashDataContainer().getTotalTimeForDownloadInMinutes();
    }

    @Override
    public EcuContext getContextPreFlash() throws EcuContextException {
        // Resolves the same pre-flash-data-request context as
        // getEcuContextForFlashwareCalculation, but through the private helper.
        return getEcuDataCommon().getEcuContextPreFlashdataRequest();
    }

    @Override
    public Optional<String> getMbSnr() {
        // Same pattern as getFwSnrAsStringGui: a missing context or a null serial number both
        // yield an empty Optional.
        try {
            final EcuContext ecContext = getBlService().getEcuDataCommon(ecu).getEcuContextPreFlashdataRequest();
            final String hwSnr = ecContext.getMbSnr();
            return Optional.ofNullable(hwSnr);
        } catch (EcuContextException e) {
            logger.error("failed to getMbSnr - No EcuContext available.", e);
            return Optional.empty();
        }
    }

    private IEcuDataCommon getEcuDataCommon() {
        return getBlService().getEcuDataCommon(ecu);
    }

    /**
     * VpManager is reached through the business layer service, so it is resolved anew from the
     * registry on each call.
     */
    private VpManager getVpManager() {
        return getBlService().getVpManager();
    }

    /**
     * The registry lookup is repeated on every call instead of being cached, so each delegation
     * uses whatever service the registry currently returns.
     */
    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
