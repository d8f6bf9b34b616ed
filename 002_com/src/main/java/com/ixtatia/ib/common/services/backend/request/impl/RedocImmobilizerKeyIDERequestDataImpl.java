/*
 * Value object for a RedocImmobilizerKeyIDE backend request under the
 * RedocImmobilizerKeyIDERequestData usecase. It holds the VIN, category and series, as the
 * RedocImmobilizerCode request does, plus a list of keyIDE strings instead of a single code.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class RedocImmobilizerKeyIDERequestDataImpl extends BaseRequestData
        implements BackendRequestData.RedocImmobilizerKeyIDERequestData {

    private final String vin;
    private final String category;
    private final String series;
    private final List<String> keyIDE;

    /**
     * The constructor keeps the caller's keyIDE list reference. An empty list is accepted, and
     * toString prints it through the list's own toString, for example keyIDE=[].
     */
    public RedocImmobilizerKeyIDERequestDataImpl(String vin, String category, String series, List<String> keyIDE) {
        super(RedocImmobilizerKeyIDERequestData.usecase);
        this.vin = vin;
        this.category = category;
        this.series = series;
        this.keyIDE = keyIDE;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getSeries() {
        return series;
    }

    public List<String> getKeyIDE() {
        return keyIDE;
    }

    @Override
    public String toString() {
        return "RedocImmobilizerKeyIDERequestDataImpl [vin=" + vin + ", category=" + category + ", series=" + series
                + ", keyIDE=" + keyIDE + "]";
    }

}
