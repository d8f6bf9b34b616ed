/*
 * Gives EcuContextHelper one access point for a single ECU, built from the common service client
 * and the per-ECU client it resolves at construction. Names, context access and ASAM access pass
 * straight through to the per-ECU client. Protocol reads and writes and flash-ware additions go to
 * the ECU data object that this client hands out, fetched again on each call. Partition validity
 * and the ZGS flag come from the per-ECU IbIndiaData, while the KUG filter and reprogramming
 * mismatch settings come from the startup properties held by the common client.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuContextHelperContext {
    private final ICommonServiceClient commonServiceClient;
    private final ICommonEcuServiceClient commonEcuServiceClient;
    private final IEcuBl ecu;

    EcuContextHelperContext(ICommonServiceClient commonServiceClient, IEcuBl ecuBl){
        this.commonServiceClient = commonServiceClient;
        // The per-ECU client is resolved once here, so every later call made through this context
        // addresses the same ECU.
        this.commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
        ecu = ecuBl;
    }

    /**
     * True only when the business layer service reports Pkw and not Softing. The service is looked
     * up in the global ServiceRegistry on every call. Unlike isSofting below, which asks the
     * session, this reads the Softing flag from the business layer service.
     */
    private boolean isPkwCaesar() {
        BusinessLayerService blService = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
        final boolean isPkwCaesar = blService.isPkw() && !blService.isSofting();
        return isPkwCaesar;
    }

    public boolean[] getPartitionValid() throws ControlFlowException {
        final boolean isPkwCaesar = isPkwCaesar();
        // The Pkw/Caesar flag chooses which partition validity array IbIndiaData returns; the
        // helper passes this array to isPartitionValid for KWP flash wares.
        return getIbIndiaData().getPartitionValid(isPkwCaesar);
    }

    public boolean isSofting() {
        return commonServiceClient.getIbSession().isSofting();
    }

    public String getDiogenesName() {
        return commonEcuServiceClient.getDiogenesName();
    }

    public String getDiogenesNameForRedoc() throws ControlFlowException {
        return commonEcuServiceClient.getDiogenesNameForRedoc();
    }

    public String getEcuNameLong() {
        return commonEcuServiceClient.getEcuNameLong();
    }

    public IEcuContextAccess getEcuContextAccess() throws ControlFlowException {
        return commonEcuServiceClient.getEcuContextAccess();
    }

    public IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return commonEcuServiceClient.getAsamAccess();
    }

    public void setProtocol(DiagnosticProtocol protocol) {
        getEcuDataCommon().setProtocol(protocol);
    }

    public boolean isUseZgsForSearch() throws ControlFlowException {
        return getIbIndiaData().isUseZgsForSearch();
    }

    public DiagnosticProtocol getProtocol() {
        return getEcuDataCommon().getProtocol();
    }

    void addFlashWare(IEcuContextFlashware flashWare) {
        // The flash ware is stored under its own part number.
        getEcuDataCommon().addFlashWare(flashWare.getPartnumber(), flashWare);
    }

    /**
     * A true result makes the helper drop KUG HW, ZB or LU part numbers for this ECU instead of
     * adding them to the flash-ware list.
     */
    boolean isDioNamesToFilterKugPartnumbers(String diogenesName) {
        IInitialStartupProperties initialStartupProperties = commonServiceClient.getInitialStartupProperties();
        return initialStartupProperties.isDioNamesToFilterKugPartnumbers(diogenesName);
    }

    boolean shouldIgnoreMismatchBasedOnReprogrammingProcessState(String diogenesName) {
        InitialStartupEcuDataProperties properties =
            commonServiceClient.getInitialStartupEcuDataProperties();
        // When no ECU data properties are available, mismatches are not ignored, so the call
        // returns false instead of failing.
        if (properties == null) {
            return false;
        }
        return properties.shouldIgnoreMismatchBasedOnReprogrammingProcessState(diogenesName);
    }

    /**
     * Not cached, so each call reads the ECU data object the per-ECU client currently returns.
     */
    private IEcuDataCommon getEcuDataCommon() {
        return commonEcuServiceClient.getEcuDataCommon();
    }

    private IbIndiaData getIbIndiaData() {
        return commonEcuServiceClient.getIbIndiaData();
    }
}
