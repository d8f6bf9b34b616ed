/*
 * Value object for a GetSysActImport backend request: a FIN or VIN, an ECU DiogenesName, a
 * hardware part number, a list of software part numbers and a crin, registered under the
 * GetSysActImportRequestData usecase. The getters return the stored values, and toString prints
 * all five, printing the list through its own toString.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetSysActImportRequestDataImpl extends BaseRequestData implements BackendRequestData.GetSysActImportRequestData {

    private final String finOrVin;
    private final String diogenesName;
    private final String hwPartnr;
    private final List<String> swPartnrs;
    private final String crin;

    /**
     * swPartnrs is stored by reference, so getSwPartnrs returns the caller's own list and any
     * later change to that list shows through.
     */
    public GetSysActImportRequestDataImpl(String finOrVin, String diogenesName, String hwPartnr, List<String> swPartnrs,
            String crin) {
        super(GetSysActImportRequestData.usecase);
        this.finOrVin = finOrVin;
        this.diogenesName = diogenesName;
        this.hwPartnr = hwPartnr;
        this.swPartnrs = swPartnrs;
        this.crin = crin;
    }

    @Override
    public String getFinOrVin() {
        return finOrVin;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    @Override
    public String getHwPartnr() {
        return hwPartnr;
    }

    @Override
    public List<String> getSwPartnrs() {
        return swPartnrs;
    }

    public String getCrin() {
        return crin;
    }

    @Override
    public String toString() {
        return "GetSysActImportRequestDataImpl [finOrVin=" + finOrVin + ", diogenesName=" + diogenesName + ", hwPartnr="
                + hwPartnr + ", swPartnrs=" + swPartnrs + ", crin=" + crin + "]";
    }

}
