/*
 * Value object for a GetRadioCode backend request, carrying the vehicle identifier, the ECU's
 * DiogenesName and serial number, an action code, and the category, series and model designation.
 * The constructor registers the GetRadioCodeRequestData usecase through BaseRequestData and stores
 * the seven strings. The getters hand them back, and toString shows all of them.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetRadioCodeRequestDataImpl extends BaseRequestData implements BackendRequestData.GetRadioCodeRequestData {

    private final String vin;
    private final String diogenesName;
    private final String serialNumber;
    private final String actionCode;
    private final String category;
    private final String series;
    private final String modelDesignation;

    /**
     * The fields are assigned out of parameter order, with modelDesignation set before series.
     * Each still receives its own argument, so the order has no effect.
     */
    public GetRadioCodeRequestDataImpl(String vin, String diogenesName, String serialNumber, String actionCode,
            String category, String series, String modelDesignation) {
        super(GetRadioCodeRequestData.usecase);
        this.vin = vin;
        this.diogenesName = diogenesName;
        this.serialNumber = serialNumber;
        this.actionCode = actionCode;
        this.category = category;
        this.modelDesignation = modelDesignation;
        this.series = series;
    }

    /**
     * The interface's getFinOrVin returns the argument named vin.
     */
    @Override
    public String getFinOrVin() {
        return vin;
    }

    @Override
    public String getDiogenesName() {
        return diogenesName;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getCategory() {
        return category;
    }

    public String getSeries() {
        return series;
    }

    public String getModelDesignation() {
        return modelDesignation;
    }

    @Override
    public String toString() {
        return "GetRadioCodeRequestDataImpl [vin=" + vin + ", diogenesName=" + diogenesName + ", serialNumber="
                + serialNumber + ", actionCode=" + actionCode + ", category=" + category + ", series=" + series
                + ", modelDesignation=" + modelDesignation + "]";
    }
}
