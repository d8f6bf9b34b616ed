/*
 * Holds the data of a GetMScn request as mutable fields with getters and setters, extending the
 * common ASCC request. The processor reads these values, turns empty strings into null and passes
 * them to the backend request data factory. When data is loaded from a file, the processor also
 * checks the backend response against the ECU's diogenes name and part numbers.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

import java.util.List;

/**
 * Implementation of an IB internal GetMScn request.
 */
public class GetMScnDasRequest extends AsccCommonDasRequest {

    /**
     * Passed to the backend as the vehicle identifier. An empty string is sent as null.
     */
    private String finOrVin;

    private String fin;

    private String dateOfTechnicalState;

    /**
     * A primitive, so it reads false until set.
     */
    private boolean testRequest;

    private boolean scnv;

    /**
     * Wrapped by the processor into an SACodeleiste before it goes to the backend.
     */
    private List<String> codes;

    /**
     * Must be set: the processor dereferences it without a null check, both when building the ECU
     * request data and when checking a loaded response.
     */
    private DasEcuDataRequest ecu;

    /**
     * The processor's createRequestData takes category, series and model designation from
     * getVehicle(), not from this field or the two below.
     */
    private String category;

    private String series;

    private String modelDesignation;

    /**
     * @param category
     *            the category to set
     */
    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param series
     *            the series to set
     */
    public void setSeries(final String series) {
        this.series = series;
    }

    /**
     * @return the series
     */
    public String getSeries() {
        return series;
    }

    /**
     * @param modelDesignation
     *            the modelDesignation to set
     */
    public void setModelDesignation(final String modelDesignation) {
        this.modelDesignation = modelDesignation;
    }

    /**
     * @return the modelDesignation
     */
    public String getModelDesignation() {
        return modelDesignation;
    }

    public void setFinOrVin(final String finOrVin) {
        this.finOrVin = finOrVin;
    }

    public String getFinOrVin() {
        return finOrVin;
    }

    public void setFin(final String fin) {
        this.fin = fin;
    }

    public String getFin() {
        return fin;
    }

    public void setDateOfTechnicalState(final String dateOfTechnicalState) {
        this.dateOfTechnicalState = dateOfTechnicalState;
    }

    public String getDateOfTechnicalState() {
        return dateOfTechnicalState;
    }

    public void setTestRequest(final boolean testRequest) {
        this.testRequest = testRequest;
    }

    public boolean getTestRequest() {
        return testRequest;
    }

    public void setScnv(final boolean scnv) {
        this.scnv = scnv;
    }

    public boolean getScnv() {
        return scnv;
    }

    public void setCodes(final List<String> codes) {
        this.codes = codes;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setEcu(final DasEcuDataRequest ecu) {
        this.ecu = ecu;
    }

    public DasEcuDataRequest getEcu() {
        return ecu;
    }

    @Override
    public String toString() {
        return "GetMScnRequestImpl [category=" + category + ", series=" + series
                + ", modelDesignation=" + modelDesignation + ", finOrVin=" + finOrVin
                + ", fin=" + fin + ", dateOfTechnicalState=" + dateOfTechnicalState
                + ", testRequest=" + testRequest
                + ", codes=" + codes + ", ecu=" + ecu + "]";
    }
}
