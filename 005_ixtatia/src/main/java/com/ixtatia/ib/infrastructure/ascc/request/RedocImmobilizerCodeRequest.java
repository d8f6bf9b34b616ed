/*
 * Mutable Redoc request carrying VIN, category, series, immobilizer action code and immobilizer
 * code. Every field has a setter, so the values set at construction, given directly or copied from
 * backend data, can be replaced afterwards by anyone holding the instance.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class RedocImmobilizerCodeRequest extends RedocRequest {

    private String vin;
    private String category;
    private String series;
    private String immoActionCode;
    private String immobilizerCode;

    public RedocImmobilizerCodeRequest(final String vin, final String category, final String series, final String immoActionCode,
            final String immobilizerCode) {
        this.vin = vin;
        this.category = category;
        this.series = series;
        this.immoActionCode = immoActionCode;
        this.immobilizerCode = immobilizerCode;
    }

    /**
     * Copies the values out of the backend data once; later setter calls change only this object,
     * not that data.
     */
    public RedocImmobilizerCodeRequest(final BackendRequestData.RedocImmobilizerCodeRequestData data) {
        this(data.getVin(), data.getCategory(), data.getSeries(), data.getImmoActionCode(), data.getImmobilizerCode());
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String val) {
        vin = val;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String val) {
        category = val;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String val) {
        series = val;
    }

    public String getImmoActionCode() {
        return immoActionCode;
    }

    public void setImmoActionCode(String val) {
        immoActionCode = val;
    }

    public String getImmobilizerCode() {
        return immobilizerCode;
    }

    public void setImmobilizerCode(String val) {
        immobilizerCode = val;
    }

    @Override
    public String toString() {
        // super.toString() yields Object's identity form, as neither RedocRequest nor Request
        // overrides toString; the immobilizer code is printed as well.
        return "RedocImmobilizerCodeRequest [category=" + category + ", series=" + series + ", vin=" + vin + ", immoActionCode=" + immoActionCode
                + ", immobilizerCode=" + immobilizerCode + ", toString()=" + super.toString() + "]";
    }
}
