/*
 * Gives SdflashPathSelectionModule its inputs and outputs. The title, source paths and master ECU
 * access are read from the fixed working data made by the builder. The selected path, the stored
 * path list and task results are read from and written to the VP service client, so they outlive
 * this module.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.sdflash;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.util.List;
import java.util.Optional;

/**
 * The context of the SdFlashPathSelection module. It provides all module data and all of its data
 * needed during run() call.
 *
 */
public class SdflashPathSelectionModuleContext {

    private final IVpServiceClient vpServiceClient;
    
    private final SdflashPathSelectionWorkingData sdflashPathSelectionWorkingData;
    
    /**
     * Constructor
     */
    SdflashPathSelectionModuleContext(
            final IVpServiceClient vpServiceClient, 
            final SdflashPathSelectionWorkingData sdflashPathSelectionWorkingData) {
        this.vpServiceClient = vpServiceClient;
        this.sdflashPathSelectionWorkingData = sdflashPathSelectionWorkingData;
    }

    /**
     * Private accessor through which the title, source path and adapter getters read the working
     * data.
     */
    private SdflashPathSelectionWorkingData getSdflashPathSelectionWorkingData() {
        return sdflashPathSelectionWorkingData;
    }

    public String getTitle() {
        return getSdflashPathSelectionWorkingData().getTitle();
    }
    
    public List<SdFlashPath> getSourceSdFlashPaths() {
        return getSdflashPathSelectionWorkingData().getSourceSdFlashPaths();
    }
    
    //--------------------------  ECU Adapter ---------------------------
        
    private SdflashPathSelectionEcuAdapter getEcuAdapter() {
        return getSdflashPathSelectionWorkingData().getEcuAdapter();
    }

    //--------------------------  Service Methods ---------------------------
    
    public Optional<IAsamAccess> getAsamAccessForMasterEcu() {
        // Empty when the master ECU had no ASAM access when the context was built.
        return getEcuAdapter().getAsamAccessForMasterEcu();
    }

    //--------------------------  Delegations/Forwarding to Service ---------------------------
    
    public Optional<SdFlashPath> getSdSelectedPath() {
        // Comes from the service client, so it may hold a value set before this module ran.
        return vpServiceClient.getSdSelectedPath();
    }
    
    public void setSdSelectedPath(final SdFlashPath path) {
        vpServiceClient.setSdSelectedPath(path);
    }

    public void setSdFlashPaths(final List<SdFlashPath> sdFlashPaths) {
        vpServiceClient.setSdFlashPaths(sdFlashPaths);
    }

    /**
     * Package-private, so only code in this package can record a result per VpTask, as the module
     * does at the end of run().
     */
    void addResult(final VpTask vpTask, final ModuleResult result) {
        vpServiceClient.addTaskResult(vpTask, result);
    }

}
