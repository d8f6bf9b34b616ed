/*
 * Lists the outcomes of the OnlineOfflineGetFdok module, each tied to the ModuleResult recorded as
 * its task result. RETRY_STATE counts as PASSED, and only VEHICLE_STOLEN carries an error, built
 * from the central stolen-vehicle code.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetfdok;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.types.ModuleResultType;

public enum OnlineOfflineGetFdokModuleResult {
    OK(new ModuleResult(ModuleResultType.PASSED)),
    RETRY_STATE(new ModuleResult(ModuleResultType.PASSED)),
    VEHICLE_STOLEN(new ModuleResult(ModuleResultType.FAILED, IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_VEHICLE_STOLEN).build())),
    FAILED(new ModuleResult(ModuleResultType.FAILED));

    /**
     * Created once per constant when the enum loads, so every call returns the same instance.
     */
    private final ModuleResult moduleResult;

    OnlineOfflineGetFdokModuleResult(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    public ModuleResult getModuleResult(){
        return moduleResult;
    }

}
