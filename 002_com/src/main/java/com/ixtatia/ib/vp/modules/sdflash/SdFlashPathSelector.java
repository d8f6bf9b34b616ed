/*
 * Supplies the SD-flash paths by delegating to SdflashPathValidation with the local SD-flash
 * directory and the debug-ini path list given at construction. The vehicle data is only checked
 * for presence before each call and is not otherwise used.
 */
package com.ixtatia.ib.vp.modules.sdflash;

import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.updatecalculation.vp.sdflashpathvalidation.SdflashPathValidation;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.io.File;
import java.util.List;

/** Implementation which returns all {@link SdFlashPath} prepared by the sdflash path validation. */
public class SdFlashPathSelector {

    private final File localSdflashPath;
    private final IVehicleData vehicleData;
    private final List<String> debugIniSdflashPaths;

    public SdFlashPathSelector(File localSdflashPath, List<String> debugIniSdflashPaths, IVehicleData vehicleData) {
        this.localSdflashPath = localSdflashPath;
        this.debugIniSdflashPaths = debugIniSdflashPaths;
        this.vehicleData = vehicleData;
    }

    public List<SdFlashPath> getFlashPaths() {
        // Guards against missing vehicle data, with the message going to the event log.
        Preconditions.checkNotNullAndLogToEventLog(vehicleData, "No VehicleData available");

        return SdflashPathValidation.prepareSdFlashPath(localSdflashPath, this.debugIniSdflashPaths);
    }
}
