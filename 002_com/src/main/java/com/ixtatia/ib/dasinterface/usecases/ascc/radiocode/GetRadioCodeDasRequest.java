/*
 * Carries the radio code request's own inputs on top of the common ASCC request fields. The
 * processor reads them unchanged and hands them to the backend GetRadioCode use case. A field that
 * is never set stays null and is passed on as null.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.radiocode;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

public class GetRadioCodeDasRequest extends AsccCommonDasRequest {
    private String finOrVin;
    private String diogenesName;
    private String serialNumber;

    public GetRadioCodeDasRequest() {
        // Nothing to do
    }

    public String getFinOrVin() {
        return finOrVin;
    }

    public void setFinOrVin(String finOrVin) {
        this.finOrVin = finOrVin;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setDiogenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    
}
