/*
 * Request data for a GetZKE backend call with a VIN, a category, a skid for Cebas and an optional
 * root skid for Etm, tagged with the GetZKERequestData usecase. The optional value is held as a
 * plain nullable String and wrapped only when it is read.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

class GetZKERequestDataImpl extends BaseRequestData implements BackendRequestData.GetZKERequestData {

    private final String vin;
    private final String category;
    private final String skidForCebas;
    private final String rootSkidForEtm;

    
    public GetZKERequestDataImpl(String vin, String category, String skidForCebas, String optRootSkidForEtm) {
        super(GetZKERequestData.usecase);
        this.vin = vin;
        this.category = category;
        this.skidForCebas = skidForCebas;
        this.rootSkidForEtm = optRootSkidForEtm;
    } 
    
    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getSkidForCebas() {
        return skidForCebas;
    }

    /**
     * Optional.ofNullable turns a null root skid into Optional.empty, so the value is present only
     * when a non-null string was passed. toString still prints the raw field, for example
     * rootSkidForEtm=null.
     */
    @Override
    public Optional<String> getRootSkidForEtm() {
        return Optional.ofNullable(rootSkidForEtm);
    }
    
    @Override
    public String toString() {
        return "GetZKERequestDataImpl [vin=" + vin + ", category=" + category + ", skidForCebas=" + skidForCebas
                + ", rootSkidForEtm=" + rootSkidForEtm + "]";
    }

}
