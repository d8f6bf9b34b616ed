/*
 * Adapts one target-state ECU application to the flashware redoc interface. Each field is read
 * from the wrapped application on demand, and nothing is copied at construction.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.IFlashwareInstructionResponseRedocData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

public class FlashwareInstructionResponseRedocData implements IFlashwareInstructionResponseRedocData {

    private final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updateSoftware;

    public FlashwareInstructionResponseRedocData(BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updateSoftware) {
        this.updateSoftware = updateSoftware;
    }

    @Override
    public String getFlashwareApplicationID() {
        return updateSoftware.getFlashwareApplicationId();
    }

    @Override
    public String getFlashwareApplicationIDVersion() {
        // The application's version is reported as the application id version.
        return updateSoftware.getVersion();
    }

    @Override
    public String getSoftwareID() {
        return updateSoftware.getSoftwareId();
    }

    @Override
    public String getSoftwareVersionYWP() {
        String ywpVersion = this.updateSoftware.getYwpVersion();
        return ywpVersion;
    }

    @Override
    public Optional<String> getSoftwarePartNumber() {
        // Empty both when the application has no flashware meta and when the meta holds a null
        // part number.
        Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta> flashwareMeta = updateSoftware.getFlashwareMeta();
        if (flashwareMeta.isEmpty()) {
            return Optional.empty();
        }
        return Optional.ofNullable(flashwareMeta.get().getSoftwarePartNumber());
    }

    @Override
    public String toString() {
        // Calls every getter, so the part number appears as Optional[...] or Optional.empty.
        return "FlashwareInstructionResponseRedocData [flashwareApplicationID=" + getFlashwareApplicationID()
                + ", flashwareApplicationIDVersion=" + getFlashwareApplicationIDVersion() + ", softwareID="
                + getSoftwareID() + ", softwareVersionYWP=" + getSoftwareVersionYWP() + ", softwarePartNumber="
                + getSoftwarePartNumber() + "]";
    }

}
