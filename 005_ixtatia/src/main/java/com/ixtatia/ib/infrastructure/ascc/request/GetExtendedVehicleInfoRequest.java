/*
 * Immutable DAS request asking for extended vehicle information for one vin, with optional action
 * code, category, series and model designation. Both constructors end in the six-argument one,
 * which hands the statistic information to BaseDASRequest. The generic constructor reads that
 * information and every value from one object that is both GetExtendedVehicleInfoRequestData and
 * DasRequest.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class GetExtendedVehicleInfoRequest extends BaseDASRequest {

    private final String vin;
    private final String actionCode;
    private final String category;
    private final String series;
    private final String modelDesignation;

    public GetExtendedVehicleInfoRequest(BackendRequestData.StatisticInformation statisticInfo, final String vin,
            final String actionCode, final String category, final String series,
            final String modelDesignation) {
        super(statisticInfo);

        this.vin = vin;
        this.actionCode = actionCode;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
    }

    /**
     * The data object's fin is passed in the vin position, so getVin returns what getFin supplied.
     */
    public <T extends BackendRequestData.GetExtendedVehicleInfoRequestData & BackendRequestData.DasRequest> GetExtendedVehicleInfoRequest(T requestData) {
        this(
                requestData.getStatisticInformation(),
                requestData.getFin(),
                requestData.getActionCode(),
                requestData.getCategory(),
                requestData.getSeries(),
                requestData.getModelDesignation());
    }

    public String getVin() {
        return vin;
    }

    /**
     * Returns Optional.empty() when no action code was given, whereas getVin returns its raw
     * field.
     */
    public Optional<String> getActionCode() {
        return Optional.ofNullable(this.actionCode);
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
        // Prints only the five value fields; the statistic information held by BaseDASRequest is
        // left out.
        return "GetExtendedVehicleInfoRequest [vin=" + vin + ", actionCode=" + actionCode + ", category=" + category
                + ", series=" + series + ", modelDesignation=" + modelDesignation + "]";
    }

}
