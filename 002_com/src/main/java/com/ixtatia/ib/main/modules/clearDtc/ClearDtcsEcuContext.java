/*
 * Wraps one ECU's common ECU service client and exposes just what DTC clearing needs: the ECU's
 * names, its boot-mode check and the control tree call. Every method forwards to that client, so
 * the context holds no other state.
 */
package com.ixtatia.ib.main.modules.clearDtc;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * ClearDtcEcuContext provides data for one or more modules.
 *
 */
class ClearDtcsEcuContext {

    private final ICommonEcuServiceClient commonEcuServiceClient;

    /**
     * Instantiates a new cleardtcs ecu context.
     */
    ClearDtcsEcuContext(ICommonEcuServiceClient commonEcuServiceClient) {
        this.commonEcuServiceClient = commonEcuServiceClient;
    }

    public String getDiogenesName() {
        return commonEcuServiceClient.getDiogenesName();
    }

    /**
     * @return true, if ecu is in boot mode
     * @throws EcuBlServiceException
     */
    public boolean isInBootmodeEcuContextRequired() throws EcuBlServiceException {
        // When this is true, ClearDtcsModule records the ECU as SKIPPED and makes no control tree
        // call for it.
        return commonEcuServiceClient.isInBootmodeEcuContextRequired();
    }

    public String getEcuNameLong() {
        return commonEcuServiceClient.getEcuNameLong();
    }

    /**
     * ClearDtcsModule passes CB_PROGRAMMING_CLEAR_DTC here and maps a per-default-success result
     * type to OK, any other to NOK.
     */
    ControlTreeResult callControlTree(IsLocalCallbacks isLocalCallback) throws ControlFlowException {
        return commonEcuServiceClient.callControlTree(isLocalCallback);
    }
}
