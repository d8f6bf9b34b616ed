/*
 * Value object for a RedocImmobilizerCode backend request, carrying the VIN, category, series and
 * an immobilizer code under the RedocImmobilizerCodeRequestData usecase. All four getters
 * implement the interface, and toString prints each field, including the immobilizer code.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class RedocImmobilizerCodeRequestDataImpl extends BaseRequestData
        implements BackendRequestData.RedocImmobilizerCodeRequestData {

    private final String vin;
    private final String category;
    private final String series;
    private final String immobilizerCode;

    /**
     * Arguments are stored without checks, so a null immobilizer code is passed on as null.
     */
    public RedocImmobilizerCodeRequestDataImpl(String vin, String category, String series, String immobilizerCode) {
        super(RedocImmobilizerCodeRequestData.usecase);
        this.vin = vin;
        this.category = category;
        this.series = series;
        this.immobilizerCode = immobilizerCode;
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
    public String getSeries() {
        return series;
    }

    @Override
    public String getImmobilizerCode() {
        return immobilizerCode;
    }

    @Override
    public String toString() {
        return "RedocImmobilizerCodeRequestDataImpl [vin=" + vin + ", category=" + category + ", series=" + series
                + ", immobilizerCode=" + immobilizerCode + "]";
    }

}
