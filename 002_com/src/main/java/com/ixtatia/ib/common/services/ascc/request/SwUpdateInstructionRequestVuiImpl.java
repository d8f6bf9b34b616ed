/*
 * Holds the target-state and XUI request data that the constructor receives. Both fields are final
 * and are returned unchanged through the ISwUpdateInstructionRequest getters.
 */
package com.ixtatia.ib.common.services.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class SwUpdateInstructionRequestVuiImpl implements ISwUpdateInstructionRequest {
    private final BackendRequestData.IGetTargetStateRequestData getTargetStateRequestData;
    private final BackendRequestData.IGetXUIRequestData getXuiRequestData;

    /**
     * Stores both arguments as given, without null checks, so a null passed here comes back from
     * the matching getter.
     */
    public SwUpdateInstructionRequestVuiImpl(final BackendRequestData.IGetTargetStateRequestData getTargetStateRequestData, final BackendRequestData.IGetXUIRequestData getXuiRequestData) {
        this.getTargetStateRequestData = getTargetStateRequestData;
        this.getXuiRequestData = getXuiRequestData;
    }

    @Override
    public BackendRequestData.IGetTargetStateRequestData getGetTargetStateRequestData() {
        return getTargetStateRequestData;
    }

    @Override
    public BackendRequestData.IGetXUIRequestData getXuiRequestData() {
        return getXuiRequestData;
    }
}
