/*
 * Gives the special handling module a per-ECU view built from two ECU-bound service clients. The
 * module skips the ECU when isMasterTool returns true; otherwise it runs the handling tree through
 * callControlTreeSync.
 */
package com.ixtatia.ib.main.modules.specialEcuHandling;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainEcuServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * <p>
 * the sub-context for an ECU.
 * </p>
 */
class SpecialEcuHandlingEcuContext {

    /**
     * Supplies the diogenes name and runs the control tree.
     */
    private final ICommonEcuServiceClient commonEcuServiceClient;
    /**
     * Only used for the master tool check.
     */
    private final IMainEcuServiceClient mainEcuServiceClient;

    SpecialEcuHandlingEcuContext(
            ICommonEcuServiceClient commonEcuServiceClient,
            IMainEcuServiceClient mainEcuServiceClient) {
        this.commonEcuServiceClient = commonEcuServiceClient;
        this.mainEcuServiceClient = mainEcuServiceClient;
    }

    public String getDiogenesName() {
        return commonEcuServiceClient.getDiogenesName();
    }

    public boolean isMasterTool() {
        return mainEcuServiceClient.isMasterTool();
    }

    /**
     * Returns whatever the common client gives back. A result that is not a default success
     * becomes a TREE_RESULT labelled with this ECU's diogenes name.
     */
    ControlTreeResult callControlTreeSync(ITreeIdent treeId) throws ControlFlowException {
        // treat the special handling as synchron tree call
        return commonEcuServiceClient.callControlTree(treeId);
    }
}
