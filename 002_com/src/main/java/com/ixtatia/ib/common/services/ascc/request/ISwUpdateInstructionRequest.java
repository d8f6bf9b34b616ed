/*
 * Gives the two backend request data objects, target state and XUI, that a software update
 * instruction request needs.
 */
package com.ixtatia.ib.common.services.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public interface ISwUpdateInstructionRequest {
    BackendRequestData.IGetTargetStateRequestData getGetTargetStateRequestData();

    BackendRequestData.IGetXUIRequestData getXuiRequestData();
}
