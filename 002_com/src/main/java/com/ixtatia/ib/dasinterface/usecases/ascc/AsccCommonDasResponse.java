/*
 * Response of an ASCC call. It extends the common response with total and service state codes,
 * execution time, service ID and version, and the tracking IDs.
 * AsccCommonDasUtil.transferAsccResponseInfo fills it from backend data, and
 * AsccErrorDasResponseUtil sets both states on errors.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.ClientSessionTracking;

public class AsccCommonDasResponse extends CommonDasResponse {

    /**
     * Both states stay 0 unless set. transferAsccResponseInfo copies only a nonzero backend state
     * into totalState, and the error helpers set both states, to 1 in all their public shortcuts.
     */
    private int totalState;
    private int serviceState;

    private String dateTime;
    private String serviceID;
    private String serviceVersion;

    private ClientSessionTracking tracking;

    public int getTotalState() {
        return totalState;
    }

    public void setTotalState(int totalState) {
        this.totalState = totalState;
    }

    public int getServiceState() {
        return serviceState;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public ClientSessionTracking getTracking() {
        return tracking;
    }

    public void setTracking(ClientSessionTracking tracking) {
        this.tracking = tracking;
    }
}
