/*
 * Gives GetVuiModule and the target-state builder access to the common, target-state, VUM and
 * Aqua-logger services behind a single object. Most methods only delegate.
 * buildFilteredVumEcusSwUpdateInstructionForVuiRequest passes this object to the builder context,
 * so the builder calls back into the package-private getters and setters here to read ECUs and
 * record the IB/VUM split. A few methods add logic of their own: getOptVsm,
 * isVumSupportDeactivatedFor, buidlRdsUrl and buildFileNamesFromTargetState.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.getvui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.backend.request.impl.vui.VuiRequestBuilderContext;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.RdsHostService;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.xus.CatalogueEntry;
import com.ixtatia.ib.updatecalculation.vp.xus.IXusDownloadProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GetVuiModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModuleContext.class);

    private final ICommonServiceClient commonServiceClient;
    /**
     * Target-state service client. It supplies the update instruction response and ECUs with an
     * update calculation response, and it receives the VUI and the lists of ECUs updated via IB
     * and via VUM.
     */
    private final ITsServiceClient vuiServiceClient;
    private final IVumServiceClient vumServiceClient;
    private final AquaLoggerAccess aquaLoggerAccess;

    GetVuiModuleContext(ICommonServiceClient commonServiceClient, ITsServiceClient vuiServiceClient, IVumServiceClient vumServiceClient, AquaLoggerAccess aquaLoggerAccess) {
        this.commonServiceClient = commonServiceClient;
        this.vuiServiceClient = vuiServiceClient;
        this.vumServiceClient = vumServiceClient;
        this.aquaLoggerAccess = aquaLoggerAccess;
    }

    public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
        return getVuiServiceClient().getSwUpdateInstructionResponse();
    }

    IXusDownloadProgressPresenter createXusProgressPresenter() {
        RdsXusDownloadProgressUiContext guiContext = new RdsXusDownloadProgressUiContextBuilder(
                commonServiceClient.getViewManager()).build();
        return commonServiceClient.getGuiBlService().createXusDownloadProgressPresenter(guiContext);
    }

    /**
     * Every use of the target-state client goes through this getter or the field directly, and
     * both give the same instance.
     */
    private ITsServiceClient getVuiServiceClient() {
        return vuiServiceClient;
    }

    /**
     * The map is passed on as it is, so the builder sees the entries and RDS URLs GetVuiModule
     * collected in it.
     */
    VuiRequestBuilderContext getVuiRequestDataBuilderContext(Map<FileIdentifier, CatalogueEntry> metaMap) {
        return new VuiRequestBuilderContext(commonServiceClient, getVuiServiceClient(), metaMap, vumServiceClient);
    }

    public void setVui(String vui) {
        vuiServiceClient.setVui(vui);
    }

    BackendResponseData.IVuiResponseData getVuiFromBackend(BackendRequestData.IVuiRequestData vuiRequestData) throws IbBackendException {
        return commonServiceClient.getBackendBlService().getVui(vuiRequestData);
    }

    public XusWS getXusService() {
        return vumServiceClient.getXusService();
    }

    public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
        return vuiServiceClient.getEcusWithUpdateCalculationResponse();
    }

    public List<IEcuBl> getAllIbScopeEnabledEcus() {
        return commonServiceClient.getAllIbScopeEnabledEcus();
    }

    IEcuBl getInitialMasterEcu() {
        return commonServiceClient.getInitialMasterEcu();
    }

    /**
     * Returns empty only when no Cebas client exists. When a client exists but has no VSM ECU,
     * this throws IllegalStateException instead of returning empty. The ofNullable therefore
     * always wraps a non-null value.
     */
    Optional<IEcuBl> getOptVsm() {
        final Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
        if(cebasServiceClient.isPresent()){
            final IEcuBl vsmEcu = cebasServiceClient.get().getVsmEcu();
            if(vsmEcu == null) {
                throw new IllegalStateException("Missing Cebas Vehicle Master ecu");
            }
            return Optional.ofNullable(vsmEcu);
        } else {
            return Optional.empty();
        }
    }

    boolean isInitialStartupBusinessCase() {
        return commonServiceClient.getProcessBusinessCase().isInitialStartup();
    }

    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * The authored per-ECU flag is read only when the common client reports isSofting. In every
     * other case the method returns true without looking at the ECU.
     */
    boolean isVumSupportDeactivatedFor(IEcuBl ecuBl) throws ControlFlowException {
        logger.debug("check isVumSupportDeactivated");
        //authored support values are only available for non-caesar. for caesar we set "support vum" as always deactivated
        if (commonServiceClient.isSofting()) {
            try {
                logger.debug("check 'isVumSupportDeactivated' authored==true and therefore vum is NOT supported");
                final ICommonEcuServiceClient commonEcuServiceClientFor = getCommonEcuServiceClientFor(ecuBl);
                final boolean isDeactiveVumSupportForEcu = commonEcuServiceClientFor.getIbIndiaData().isVumSupportDeactivated();
                final String diogenesName = commonEcuServiceClientFor.getDiogenesName();
                logIsVumSupportDeactivatedForEcu(diogenesName, isDeactiveVumSupportForEcu);
                return isDeactiveVumSupportForEcu;
            } catch (DataAccessException e) {
                logger.error(e.getMessage(), e);
                throw new IllegalStateException("isVumSupportDeactivated relevant data was no available!", e);
            }
        } else {
            logger.debug("VUM is not available/supported for caesar ecus => isVumSupportDeactivated we fake the value=true");
            return true;
        }
    }

    /**
     * A new builder and builder context are created on each call, so the filtered response is
     * rebuilt from current service state every time.
     */
    ISwUpdateInstructionResponse buildFilteredVumEcusSwUpdateInstructionForVuiRequest() {
        final GetVuiSwUpdateInstructionResponseBuilderContext c = new GetVuiSwUpdateInstructionResponseBuilderContext(this);
        return new GetVuiSwUpdateInstructionResponseBuilder(c).build();
    }

    void setEcusToUpdateViaIb(List<IEcuBl> ecusUpdatedViaIb) {
        vuiServiceClient.setEcusToUpdateViaIb(ecusUpdatedViaIb);
    }

    String getFwMbos() {
        return commonServiceClient.getFwMbos();
    }

    void setEcusToUpdateViaVum(List<IEcuBl> ecusUpdatedViaVum) {
        vuiServiceClient.setEcusToUpdateViaVum(ecusUpdatedViaVum);
    }

    List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
        return commonServiceClient.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
    }

    String buidlRdsUrl(String path) throws XusWebServiceException {
        RdsHostService rdsHostService = new RdsHostService();
        String host = rdsHostService.getHost(getXusService());
        String url = String.format("http://%s/%s", host, path);
        return url;
    }

    List<IEcuBl> getEcusToUpdateViaVum() {
        return commonServiceClient.getEcusToUpdate();
    }

    /**
     * Logs at info level when support is deactivated so that case stands out, and at debug level
     * otherwise.
     */
    private void logIsVumSupportDeactivatedForEcu(String diogenesName, boolean isDeactiveVumSupport) {
        final String message = "'isVumSupportDeactivated' authored value=" + isDeactiveVumSupport + " [diogenesName=" + diogenesName + "]";
        if (isDeactiveVumSupport) {
            logger.info(message);
        } else {
            logger.debug(message);
        }
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    void logToAqua(AquaDiagFunction flash, AquaProcessStep copymodul, AquaItems workarounds, String string) {
        aquaLoggerAccess.getAquaLogger().log(flash, copymodul, workarounds, string);
    }

    /**
     * Collects the file identifiers to fetch in this order: first the software files of each
     * update application, then DTL files, then SAPRIV files. Duplicates are kept; GetVuiModule's
     * map later collapses equal identifiers.
     */
    List<FileIdentifier> buildFileNamesFromTargetState(ISwUpdateInstructionResponse response) {

        // Only ECUs with an update calculation response contribute applications, and these come
        // from the flash instruction response.
        Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> ua = response.getFlashInstResp().getEcusWithUpdateCalculationResponse().stream().flatMap(x -> response.getFlashInstResp().getUpdateApplicationFor(x).stream());
        // Applications without flashware meta contribute no files.
        Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile> fileStream = ua.filter(x -> x.getFlashwareMeta().isPresent()).flatMap(x -> x.getFlashwareMeta().get().getFiles().stream());
        List<FileIdentifier> fileNames = fileStream.map(x -> x.getFileIdentifier()).collect(Collectors.toList());

        // SAPRIVs and DTLs are taken from all target-state ECUs, not only from those with an
        // update calculation response. Entries without a file identifier are dropped through
        // Optional::stream.
        Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv> saprivs = response.getFlashInstResp().getTargetStateEcus().stream().flatMap(x -> x.getSaprivs().stream());
        List<FileIdentifier> saprivNames = saprivs.map(x -> x.getFileIdentifier()).flatMap(Optional::stream).collect(Collectors.toList());

        Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtls = response.getFlashInstResp().getTargetStateEcus().stream().map(x -> x.getDtl()).flatMap(Optional::stream);
        List<FileIdentifier> dtlNames = dtls.map(x -> x.getFileIdentifier()).flatMap(Optional::stream).collect(Collectors.toList());

        // Appending to the flashware list fixes the order: DTL identifiers come before SAPRIV
        // identifiers.
        fileNames.addAll(dtlNames);
        fileNames.addAll(saprivNames);

        return fileNames;
    }

}
