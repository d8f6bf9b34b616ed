/*
 * Value object for a GetSysActImport2 backend request, carrying a FIN or VIN, an ECU DiogenesName,
 * a crin and a segment81 string, tagged with the GetSysActImport2RequestData usecase. Compared
 * with the GetSysActImport request, it leaves out the hardware and software part numbers and adds
 * segment81.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetSysActImport2RequestDataImpl extends BaseRequestData implements BackendRequestData.GetSysActImport2RequestData {

    private final String finOrVin;
    private final String diogenesName;
    private final String crin;
    private final String segment81;

    /**
     * All four strings are stored as given, and null or empty values are not rejected here.
     */
    public GetSysActImport2RequestDataImpl(String finOrVin, String diogenesName, String crin, String segment81) {
        super(GetSysActImport2RequestData.usecase);
        this.finOrVin = finOrVin;
        this.diogenesName = diogenesName;
        this.crin = crin;
        this.segment81 = segment81;
    }

    @Override
    public String getFinOrVin() {
        return finOrVin;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    @Override
    public String getCrin() {
        return crin;
    }

    @Override
    public String getSegment81() {
        return segment81;
    }

    @Override
    public String toString() {
        return "GetSysActImport2RequestDataImpl [finOrVin=" + finOrVin + ", diogenesName=" + diogenesName + ", crin="
                + crin + ", segment81=" + segment81 + "]";
    }

}
