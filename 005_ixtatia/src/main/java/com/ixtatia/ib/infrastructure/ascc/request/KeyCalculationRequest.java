/*
 * Carries the inputs for a key calculation: VIN, name, ECU variant, access type, seed, and
 * optional category and series. Both constructors fill the same immutable fields; they differ only
 * in what reaches the BaseDASRequest parent, which is null for explicit values and the request
 * data's statistic information otherwise. Getters return the required fields raw and wrap category
 * and series in Optional.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class KeyCalculationRequest extends BaseDASRequest {

    private final String vin;
    private final String diogenesName;
    private final String ecuVariant;
    private final String accessType;
    private final String seed;
    private final String category;
    private final String series;

    public KeyCalculationRequest(final String vin, final String diogenesName, final String ecuVariant, final String accessType, final String seed,
            final String category, final String series) {
        super(null);
        this.vin = vin;
        this.diogenesName = diogenesName;
        this.ecuVariant = ecuVariant;
        this.accessType = accessType;
        this.seed = seed;
        this.category = category;
        this.series = series;
    }

    /**
     * The intersection bound demands one object that is both key-calculation data and a DAS
     * request, so the key fields and the statistic information come from the same source.
     */
    public <T extends BackendRequestData.KeyCalculationRequestData & BackendRequestData.DasRequest> KeyCalculationRequest(T requestData) {
        super(requestData.getStatisticInformation());
        this.vin = requestData.getVin();
        this.diogenesName = requestData.getDiogenesName();
        this.ecuVariant = requestData.getEcuVariant();
        this.accessType = requestData.getAccessType();
        this.seed = requestData.getSeed();
        this.category = requestData.getCategory();
        this.series = requestData.getSeries();
    }

    public String getVin() {
        return vin;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public String getEcuVariant() {
        return ecuVariant;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getSeed() {
        return seed;
    }

    public Optional<String> getCategory() {
        return Optional.ofNullable(category);
    }

    public Optional<String> getSeries() {
        return Optional.ofNullable(series);
    }

    @Override
    public String toString() {
        // The log label carries an Ib prefix that the class name lacks, and the seed is printed
        // along with the other fields.
        return "IbKeyCalculationRequest [category=" + category + ", series=" + series + ", vin=" + vin + ", diogenesName=" + diogenesName + ", ecuVariant="
                + ecuVariant + ", accessType=" + accessType + ", seed=" + seed + ",toString()=" + super.toString() + "]";
    }
}
