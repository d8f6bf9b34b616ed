/*
 * Holds the vin, action code, category, series and model designation of an extended vehicle info
 * request, fixed at construction with the GetExtendedVehicleInfoRequestData use case constant; the
 * getters return the values as stored.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/*
 * Implementation of GetExtendedVehicleInfoRequestData Interface
 */
class GetExtendedVehicleInfoRequestDataImpl extends BaseRequestData
        implements BackendRequestData.GetExtendedVehicleInfoRequestData {

    private final String vin;

    private final String actionCode;

    private final String category;

    private final String series;

    private final String modelDesignation;

    public GetExtendedVehicleInfoRequestDataImpl(final String vin, final String actionCode, final String category,
            final String series, final String modelDesignation) {
        super(BackendRequestData.GetExtendedVehicleInfoRequestData.usecase);

        this.vin = vin;
        this.actionCode = actionCode;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;

    }

    /**
     * Returns the vin field, so this request's getFin and the vin shown by toString are the same
     * value.
     */
    @Override
    public String getFin() {
        return this.vin;
    }

    public String getActionCode() {
        return this.actionCode;
    }

    public String getCategory() {
        return this.category;
    }

    public String getSeries() {
        return this.series;
    }

    public String getModelDesignation() {
        return this.modelDesignation;
    }

    @Override
    public String toString() {
        // Prints all five fields, with fin under the label vin; the use case and client data are
        // left out.
        return "GetExtendedVehicleInfoRequestDataImpl [vin=" + this.vin + ", actionCode=" + this.actionCode
                + ", category=" + this.category + ", series=" + this.series
                + ", modelDesignation=" + this.modelDesignation + "]";
    }

}
