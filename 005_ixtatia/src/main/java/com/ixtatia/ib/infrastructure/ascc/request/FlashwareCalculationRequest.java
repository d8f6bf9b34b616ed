/*
 * Immutable DAS request describing a vehicle for a flashware calculation: its vin, fin log data, a
 * vedoc-request flag, optional category, series and model designation, and optional vedoc ECU
 * data. The two value-based constructors pass null statistic information to BaseDASRequest. The
 * generic constructor reads every field, plus statistic information, from one object that is both
 * FlashwareCalculationRequestData and DasRequest. Nullable strings are kept raw and wrapped in
 * Optional only by their getters.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;

import java.util.Optional;

public final class FlashwareCalculationRequest extends BaseDASRequest {

    private final String vin;
    private final IFinLogData finLogData;
    private final boolean doVedocRequest;
    private final String category;
    private final String series;
    private final String modelDesignation;
    /**
     * Unlike the string fields, this one is stored already wrapped, so getVedocEcuData hands back
     * this same Optional instance.
     */
    private final Optional<IBEVedocEcuData> vedocEcuData;

    public FlashwareCalculationRequest(final String vin, final IFinLogData finLogData,
            final boolean doVedocRequest, final String category, final String series,
            final String modelDesignation) {
        // Passes null for the vedoc ECU data, which the full constructor turns into
        // Optional.empty().
        this(vin, finLogData, doVedocRequest, category, series, modelDesignation, null);
    }

    public FlashwareCalculationRequest(final String vin, final IFinLogData finLogData,
            final boolean doVedocRequest, final String category, final String series,
            final String modelDesignation, final IBEVedocEcuData vedocEcuData) {
        super(null);
        this.vin = vin;
        this.finLogData = finLogData;
        this.doVedocRequest = doVedocRequest;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
        this.vedocEcuData = Optional.ofNullable(vedocEcuData);
    }

    /**
     * The intersection bound requires a single object implementing both interfaces, so the vehicle
     * data and the statistic information come from the same source. That object's fin becomes this
     * request's vin.
     */
    public <T extends BackendRequestData.FlashwareCalculationRequestData & BackendRequestData.DasRequest> FlashwareCalculationRequest(T requestData) {
        super(requestData.getStatisticInformation());

        this.vin = requestData.getFin();
        this.finLogData = requestData.getFinLogData();
        this.doVedocRequest = requestData.isDoVedocRequest();
        this.category = requestData.getCategory();
        this.series = requestData.getSeries();
        this.modelDesignation = requestData.getModelDesignation();
        // Taken as the Optional the data object returns, without re-wrapping.
        this.vedocEcuData = requestData.getVedocEcuData();
    }

    public String getVin() {
        return vin;
    }

    public IFinLogData getFinlogData() {
        return this.finLogData;
    }

    public boolean isDoVedocRequest() {
        return doVedocRequest;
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

    public Optional<IBEVedocEcuData> getVedocEcuData() {
        return vedocEcuData;
    }

    @Override
    public String toString() {
        return "FlashwareCalculationRequest [vin=" + vin + ", finLogData=" + finLogData + ", doVedocRequest="
                + doVedocRequest + ", category=" + category + ", series=" + series + ", modelDesignation="
                + modelDesignation + ", vedocEcuData=" + vedocEcuData + "]";
    }

}
