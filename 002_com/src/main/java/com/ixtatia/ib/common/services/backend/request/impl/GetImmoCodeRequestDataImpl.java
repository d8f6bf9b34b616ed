/*
 * Immutable value object that carries the inputs of an ImmoCode backend request: a vehicle
 * identifier, an action code, a category and a series. The constructor tags the request with the
 * interface's usecase constant through BaseRequestData. Every field is a final String and is only
 * read after construction.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetImmoCodeRequestDataImpl extends BaseRequestData implements BackendRequestData.GetImmoCodeRequestData {

    private final String vin;
    private final String immoActionCode;
    private final String category;
    private final String series;

    public GetImmoCodeRequestDataImpl(String vin, String immoActionCode, String category, String series) {
        super(GetImmoCodeRequestData.usecase);
        this.vin = vin;
        this.immoActionCode = immoActionCode;
        this.category = category;
        this.series = series;
    }

    /**
     * The interface's getFin is answered with the value passed as vin.
     */
    @Override
    public String getFin() {
        return vin;
    }

    @Override
    public String getImmoActionCode() {
        return immoActionCode;
    }

    public String getCategory() {
        return category;
    }

    public String getSeries() {
        return series;
    }

    @Override
    public String toString() {
        return "GetImmoCodeRequestDataImpl [vin=" + vin + ", immoActionCode=" + immoActionCode + ", category="
                + category + ", series=" + series + "]";
    }

}
