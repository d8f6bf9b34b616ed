/*
 * Immutable DAS request for a radio code, identifying the vehicle by finOrVin and the unit by
 * diogenesName and serialNumber, with optional action code, category, series and model
 * designation. The value-based constructor passes null statistic information to BaseDASRequest.
 * The generic constructor reads that information and every field from one object that is both
 * GetRadioCodeRequestData and DasRequest.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class GetRadioCodeRequest extends BaseDASRequest {

    private final String finOrVin;
    private final String diogenesName;
    private final String serialNumber;
    private final String actionCode;
    private final String category;
    private final String series;
    private final String modelDesignation;

    public GetRadioCodeRequest(final String finOrVin, final String diogenesName,
            final String serialNumber,
            final String actionCode,
            final String category,
            final String series,
            final String modelDesignation) {

        super(null);

        this.finOrVin = finOrVin;
        this.diogenesName = diogenesName;
        this.serialNumber = serialNumber;
        this.actionCode = actionCode;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
    }

    /**
     * Assigns each field itself instead of delegating, because the statistic information must
     * reach super first and the value-based constructor fixes it at null.
     */
    public <T extends BackendRequestData.GetRadioCodeRequestData & BackendRequestData.DasRequest> GetRadioCodeRequest(T requestData) {
        super(requestData.getStatisticInformation());
        this.finOrVin = requestData.getFinOrVin();
        this.diogenesName = requestData.getDiogenesName();
        this.serialNumber = requestData.getSerialNumber();
        this.actionCode = requestData.getActionCode();
        this.category = requestData.getCategory();
        this.series = requestData.getSeries();
        this.modelDesignation = requestData.getModelDesignation();
    }

    /**
     * finOrVin, diogenesName and serialNumber are returned raw and may be null; only the four
     * getters after them wrap their fields in Optional.
     */
    public String getFinOrVin() {
        return finOrVin;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Optional<String> getActionCode() {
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
        // Statistic information from BaseDASRequest is not printed.
        return "GetRadioCodeRequest [finOrVin=" + finOrVin + ", diogenesName=" + diogenesName + ", serialNumber="
                + serialNumber + ", actionCode=" + actionCode + ", category=" + category + ", series=" + series
                + ", modelDesignation=" + modelDesignation + "]";
    }
}
