package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.vp.rds.AquaReport;
import com.ixtatia.ib.vp.rds.reachability.RdsUnreachableHandler;
import com.ixtatia.ib.vp.rds.reachability.UnreachableInformation;

/**
 * This class is used to log information to AQUA
 */
public class RdsUnreachableAquaLoggingHandler implements RdsUnreachableHandler {

    /**
     * Only forwards the information to AquaReport. No dialog is shown here, unlike in
     * RdsUnreachableErrorGuiHandler.
     */
    @Override
    public void process(UnreachableInformation info) {
        AquaReport.logRdsUnreachable(info);
    }
}
