/*
 * Immutable holder for the inputs of a vehicle-information lookup, built either from explicit
 * values or from backend request data. The VIN is returned as it is, while the four optional
 * criteria come back as Optionals so the caller can add them only when set.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class GetVehicleInfoRequest extends BaseDASRequest {

    private final String vin;

    private final String actionCode;
    private final String category;
    private final String series;
    private final String modelDesignation;

    public GetVehicleInfoRequest(final String vin, final String actionCode, final String category, final String series,
                                 final String modelDesignation) {
        // Passes null as the statistic information; the data-based constructor takes that
        // information from the request data instead.
        super(null);
        this.vin = vin;
        this.actionCode = actionCode;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
    }

    public GetVehicleInfoRequest(final BackendRequestData.GetVehicleInfoRequestData data) {
        super(data.getStatisticInformation());
        this.vin = data.getVin();
        this.actionCode = data.getActionCode();
        this.category = data.getCategory();
        this.series = data.getSeries();
        this.modelDesignation = data.getModelDesignation();
    }

    /**
     * Not wrapped, so a null VIN is returned as null.
     */
    public String getVin() {
        return vin;
    }

    public Optional<String> getActionCode() {
        // Each optional getter builds a new Optional on every call, and that Optional is empty
        // when the field was given as null.
        return Optional.ofNullable(actionCode);
    }

    public Optional<String> getCategory() {
        return Optional.ofNullable(category);
    }

    public Optional<String> getSeries() {
        return Optional.ofNullable(series);
    }

    public Optional<String> getModelDesignation() {
        return Optional.ofNullable(modelDesignation);
    }

    @Override
    public String toString() {
        return "GetVehicleInfoRequest [vin=" + vin + ", actionCode=" + actionCode + ", category=" + category + ", series="
                + series + ", modelDesignation=" + modelDesignation + "]";
    }
}
