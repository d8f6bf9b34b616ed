/*
 * Wraps the backend target-state request data by reference and exposes it unchanged; its only own
 * logic is a log string that reads session, release, creation time and two flags from that data at
 * call time.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetTargetStateRequest extends Request {

    private final BackendRequestData.GetTargetStateRequestData requestData;

    public GetTargetStateRequest(final BackendRequestData.GetTargetStateRequestData requestData) {
        this.requestData = requestData;
    }

    public BackendRequestData.GetTargetStateRequestData getData() {
        return requestData;
    }

    @Override
    public String toString() {
        // Needs non-null request data; super.toString() gives Object's class-name-and-hash form,
        // because Request does not override it.
        return "GetTargetStateRequest [" + super.toString() + ", sessionId=" + requestData.getSessionId() + ", releaseId=" + requestData.getReleaseId()
                + ", requestCreationTime=" + getRequestCreationTime() + ", internalTest=" + requestData.isInternalTest() + ", ecuApplicationIncomplete="
                + requestData.isEcuApplicationIncomplete() + "]";
    }

    private String getRequestCreationTime() {
        return DateUtils.toDateString(requestData.getRequestCreationTime());
    }
}
