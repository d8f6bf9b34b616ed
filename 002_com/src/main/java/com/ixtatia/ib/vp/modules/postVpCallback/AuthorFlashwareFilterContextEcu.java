/*
 * Adapts one ECU's data to IAuthorFlashwareFilterContextEcu for the author flashware filter. The
 * author's keys and the existing context flashware are read through the ECU's common service
 * client. The VP result and the planned, fitting, new and download flashware lists come from the
 * ECU's VP section result and its flash data container. Nothing is cached: every call resolves the
 * ECU's service client again through the shared VP or common client.
 */
package com.ixtatia.ib.vp.modules.postVpCallback;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class AuthorFlashwareFilterContextEcu implements IAuthorFlashwareFilterContextEcu {
    private final IVpServiceClient vpServiceClient;
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;    
    
    AuthorFlashwareFilterContextEcu(IEcuBl ecu, IVpServiceClient vpServiceClient, ICommonServiceClient 
                                            commonServiceClient) {
        this.ecu = ecu;
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }
    
    @Override
    public String getFlashkeysForDownloadProvidedByAuthor() throws ControlFlowException {       
        // Returns the author's keys as one raw string. AuthorFlashwareFilterModule handles
        // splitting them and treating null or empty values.
        return getCommonServiceClientForEcu().getIbIndiaData().getFlashkeysForDownload();
    }

    @Override
    public IEcuContextFlashware getExistingFlashWareFromContext(SoftwarePartnumber flashwareId) {
        return getCommonServiceClientForEcu().getEcuDataCommon().getFlashWare(flashwareId);
    }

    @Override
    public void setVpResult(FlashwareUpdateCalculationResult noNewFw) {
        // Writes into the same section result that getFlashContainer reads from, so the VP result
        // and the flash lists belong to one object.
        getVpSectionResult().setVpResult(noNewFw);
    }

    @Override
    public boolean isAtLeastOneFwPlanned() {
        return getFlashContainer().isAtLeastOneFwPlanned();
    }

    @Override
    public FlashWareList getFlashWaresForDownload() {
        return getFlashContainer().getFlashWaresForDownload();
    }
    @Override
    public FlashWareList getFittingFlashWares() {
        return getFlashContainer().getFittingFlashWares();
    }

    @Override
    public FlashWareList getNewFlashWares() {
        return getFlashContainer().getNewFlashWares();
    }
    
    /**
     * Goes through getVpSectionResult, so every list getter and isAtLeastOneFwPlanned repeats the
     * VP service client lookup for this ECU on each call.
     */
    private FlashDataContainer getFlashContainer() {
        return getVpSectionResult().getFlashDataContainer();
    }

    private VpEcuSectionResult getVpSectionResult() {        
        return vpServiceClient.getVpEcuServiceClientFor(ecu).getVpSectionResult();
    }

    private ICommonEcuServiceClient getCommonServiceClientForEcu() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
