/*
 * Carries the inputs of a flashware calculation request: the vehicle number, fin log data and its
 * extension, category, series, model designation, the isDoVedocRequest flag and optional Vedoc ECU
 * data. The public constructor serves callers without ECU data and hands null to the
 * package-private one, which stores everything. getVedocEcuData then wraps the stored value in an
 * Optional, so a missing value reads as empty.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.util.Optional;

/**
 * The Class FlashwareCalculationRequestDataImpl.
 */
public class FlashwareCalculationRequestDataImpl extends BaseRequestData
        implements BackendRequestData.FlashwareCalculationRequestData {

    /**
     * Filled from the vin constructor argument and returned by getFin.
     */
    private final String fin;

    private final IFinLogData finLogData;

    private final boolean isDoVedocRequest;

    private final String category;

    private final String series;

    private final String modelDesignation;

    private final IFinLogExtensionData finLogExtensionData;

    /**
     * May be null; only the package-private constructor can set it to a value.
     */
    private final IBEVedocEcuData vedocEcuData;

    /**
     * Instantiates a new flashware calculation request data impl.
     *
     * @param vin
     *            the VIN
     * @param finLogData
     *            the fin log data
     * @param isDoVedocRequest
     *            the do vedoc request
     * @param category
     *            the category
     * @param series
     *            the series
     * @param modelDesignation
     *            the model designation
     * @param finLogExtensionData
     *            the fin log extension data
     */
    public FlashwareCalculationRequestDataImpl(final String vin, final IFinLogData finLogData,
            final boolean isDoVedocRequest, final String category, final String series, final String modelDesignation,
            final IFinLogExtensionData finLogExtensionData) {
        // Delegates with null ECU data, so getVedocEcuData returns an empty Optional for objects
        // built through this constructor.
        this(vin, finLogData, isDoVedocRequest, category, series, modelDesignation, finLogExtensionData, null);

    }

    /**
     * Package-private, so only code in this package can supply ECU data; no argument is checked,
     * and the objects are stored by reference.
     */
    FlashwareCalculationRequestDataImpl(final String vin, final IFinLogData finLogData,
            final boolean isDoVedocRequest, final String category, final String series, final String modelDesignation,
            final IFinLogExtensionData finLogExtensionData, final IBEVedocEcuData vedocEcuData) {
        super(BackendRequestData.FlashwareCalculationRequestData.usecase);
        this.fin = vin;
        this.finLogData = finLogData;
        this.isDoVedocRequest = isDoVedocRequest;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
        this.finLogExtensionData = finLogExtensionData;
        this.vedocEcuData = vedocEcuData;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public IFinLogData getFinLogData() {
        return this.finLogData;
    }

    public boolean isDoVedocRequest() {
        return this.isDoVedocRequest;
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

    public IFinLogExtensionData getFinLogExtensionData() {
        return this.finLogExtensionData;
    }

    public Optional<IBEVedocEcuData> getVedocEcuData() {
        // Optional.ofNullable turns the null left by the public constructor into Optional.empty,
        // and a stored value into a present Optional.
        return Optional.ofNullable(this.vedocEcuData);
    }

    @Override
    public String toString() {
        // Includes every field, the ECU data printed as null when absent; the nested objects
        // appear through their own toString.
        return "FlashwareCalculationRequestDataImpl [fin=" + this.fin + ", finLogData=" + this.finLogData
                + ", isDoVedocRequest=" + this.isDoVedocRequest + ", category=" + this.category + ", series="
                + this.series + ", modelDesignation=" + this.modelDesignation + ", finLogExtensionData="
                + this.finLogExtensionData + ", vedocEcuData=" + this.vedocEcuData + "]";
    }

}
