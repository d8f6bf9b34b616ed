package com.ixtatia.ib.updatecalculation.vp.modules.sdflash;

import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.util.List;
import java.util.Optional;

/**
 * This class provides all data as read-only data to the
 * {@link SdflashPathSelectionModuleContext}. It does NOT contain modifiable data!
 *
 */
class SdflashPathSelectionWorkingData {

    //--------------------------  Module Members ---------------------------
    
    private final String title;

    
    //--------------------------  Ecu Adapter ---------------------------
    
    private final SdflashPathSelectionEcuAdapter ecuAdapter;

    
    //--------------------------  Vp Adapter ---------------------------
    
    /**
     * raw list of available sdflash paths.
     */
    private final List<SdFlashPath> sourceSdFlashPaths;
    
    /**
     * The fields are final, but the delegate methods below read and write state held by this VP
     * service client.
     */
    private final IVpServiceClient vpServiceClient;    
    
    //--------------------------  Constructor ---------------------------
    
    /* package */ SdflashPathSelectionWorkingData(
            final String title, 
            final IVpServiceClient vpServiceClient,
            final List<SdFlashPath> sdFlashPaths,
            final SdflashPathSelectionEcuAdapter ecuAdapter
            ) {
        this.title = title;
        this.vpServiceClient = vpServiceClient;
        // The list is stored as passed in, without a copy, so getSourceSdFlashPaths returns the
        // same list the builder supplied.
        this.sourceSdFlashPaths = sdFlashPaths;
        this.ecuAdapter = ecuAdapter;
    }


    //--------------------------  Module Members Getter ---------------------------
    
    public String getTitle() {
        return title;
    }

    
    //--------------------------  ECU Adapter Getter ---------------------------

    
    public SdflashPathSelectionEcuAdapter getEcuAdapter() {
        return ecuAdapter;
    }


    //--------------------------  Vp Adapter Getter ---------------------------
    
    /**
     * @return all possible SdflashPaths
     */
    public List<SdFlashPath> getSourceSdFlashPaths() {
        return sourceSdFlashPaths;
    }

    /**
     * @return the VpResultContainer
     */
    public VpResultContainer getVpResultContainer() {
        // Read from the service client on every call, not kept as a snapshot.
        return vpServiceClient.getVpResultContainer();
    }

    //--------------------------  Delegations/Forwarding to Service ---------------------------
    
    public Optional<SdFlashPath> getSdSelectedPath() {
        return vpServiceClient.getSdSelectedPath();
    }
    
    public void setSdFlashPaths(List<SdFlashPath> sdFlashPaths) {
        vpServiceClient.setSdFlashPaths(sdFlashPaths);
    }
    
    public void setSdSelectedPath(final SdFlashPath path) {
        vpServiceClient.setSdSelectedPath(path);
    }
    
}
