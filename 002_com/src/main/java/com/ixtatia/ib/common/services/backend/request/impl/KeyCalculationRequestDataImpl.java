/*
 * Value object for a key calculation backend request under the KeyCalculationRequestData usecase.
 * It carries the VIN, the ECU DiogenesName and variant, an access type, the seed, and the category
 * and series. The constructor stores all seven strings as given, the getters return them, and
 * toString prints every field, including the seed.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class KeyCalculationRequestDataImpl extends BaseRequestData implements BackendRequestData.KeyCalculationRequestData {

    private final String vin;
    private final String diogenesName;
    private final String ecuVariant;
    private final String accessType;
    private final String seed;
    private final String category;
    private final String series;

    /**
     * Every parameter is a String, including seed, so the seed must already arrive as text.
     * Nothing here converts or validates it.
     */
    public KeyCalculationRequestDataImpl(String vin, String diogenesName, String ecuVariant, String accessType,
            String seed, String category, String series) {
        super(KeyCalculationRequestData.usecase);
        this.vin = vin;
        this.diogenesName = diogenesName;
        this.ecuVariant = ecuVariant;
        this.accessType = accessType;
        this.seed = seed;
        this.category = category;
        this.series = series;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getDiogenesName() {
        return diogenesName;
    }

    @Override
    public String getEcuVariant() {
        return ecuVariant;
    }

    @Override
    public String getAccessType() {
        return accessType;
    }

    @Override
    public String getSeed() {
        return seed;
    }

    public String getCategory() {
        return category;
    }

    public String getSeries() {
        return series;
    }

    @Override
    public String toString() {
        return "KeyCalculationRequestDataImpl [vin=" + vin + ", diogenesName=" + diogenesName + ", ecuVariant="
                + ecuVariant + ", accessType=" + accessType + ", seed=" + seed + ", category=" + category + ", series="
                + series + "]";
    }

}
