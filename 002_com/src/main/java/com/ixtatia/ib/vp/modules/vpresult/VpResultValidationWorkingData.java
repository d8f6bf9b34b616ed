/*
 * Holds three references, an IVpAccess, a model string and the blacklist properties, set once in
 * the constructor and exposed through getters. No field can be replaced after construction. The
 * constructor does no null checks, so a null passed in comes back unchanged from its getter.
 */
package com.ixtatia.ib.vp.modules.vpresult;

import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.vp.manager.IVpAccess;

public class VpResultValidationWorkingData {

    private final IVpAccess vpAccess;
    private final String model;
    private final SwCombinationBlacklistProperties swCombinationBlacklistProperties;

    public VpResultValidationWorkingData(IVpAccess vpAccess, String model, SwCombinationBlacklistProperties swCombinationBlacklistProperties) {
        this.vpAccess = vpAccess;
        this.model = model;
        this.swCombinationBlacklistProperties = swCombinationBlacklistProperties;
    }

    public IVpAccess getVpAccess() {
        return vpAccess;
    }

    public String getModel() {
        return model;
    }

    public SwCombinationBlacklistProperties getSwCombinationBlacklistProperties() {
        return swCombinationBlacklistProperties;
    }

}
