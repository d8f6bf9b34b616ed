/*
 * Carries either a VP process result or an error from one run of the VP startup module. Each of
 * the two package-private constructors sets one field and leaves the other null. The getters wrap
 * the fields in Optional, so an unset value reads as empty, and passing a null result leaves both
 * empty.
 */
package com.ixtatia.ib.main.modules.vpstartup;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer.VpProcessResult;

import java.util.Optional;

public class VpStartupModuleResult {
    private final VpProcessResult vpProcessResult;
    private final IbError ibError;

    private VpStartupModuleResult(VpProcessResult vpProcessResult, IbError ibError) {
        this.vpProcessResult = vpProcessResult;
        this.ibError = ibError;
    }

    VpStartupModuleResult(IbError ibError) {
        this(null, ibError);
    }

    VpStartupModuleResult(VpProcessResult vpProcessResult) {
        this(vpProcessResult, null);
    }

    public Optional<VpProcessResult> getVpProcessResult() {
        return Optional.ofNullable(vpProcessResult);
    }

    public Optional<IbError> getError() {
        return Optional.ofNullable(ibError);
    }

}
