/*
 * Keeps saved merge-coding data for several vehicle and ECU pairs. It also keeps a current VIN,
 * ECU name and variant, which select the pair that getCurrentMergeCodingEcuContainer works on. ECU
 * containers live in one map under a key built from VIN and ECU name, and the current one is
 * created and registered on first access.
 */
package com.ixtatia.ib.india.support.codingtool.data;

import java.util.HashMap;

public class MergeCodingContainer {

    public static final String NAME_IN_CONFIGURATION_SERVICE = "IBCotSavedData";


    private String currentVin;
    private String currentEcuName;
    private String currentVariant;
    /**
     * Keys have the form "vin - ecuName"; VIN "V1" with ECU "E7" gives "V1 - E7". A null part
     * becomes the text null through string concatenation.
     */
    private final HashMap<String, MergeCodingEcuContainer> mergeCodingEcuContainerMap = new HashMap<>();

    public String getCurrentVin() {
        return currentVin;
    }

    public void setCurrentVin(final String currentVin) {
        this.currentVin = currentVin;
    }

    public String getCurrentEcuName() {
        return currentEcuName;
    }

    public void setCurrentEcuName(final String currentEcuName) {
        this.currentEcuName = currentEcuName;
    }

    public String getCurrentVariant() {
        return currentVariant;
    }

    public void setCurrentVariant(final String currentVariant) {
        this.currentVariant = currentVariant;
    }

    /**
     * Returns null when nothing is stored for that pair; unlike the current-container getter, it
     * never creates an entry.
     */
    public MergeCodingEcuContainer getMergeCodingEcuContainer(final String vin, final String ecuName) {
        return mergeCodingEcuContainerMap.get(createMergeCodingEcuIdentficationKey(vin, ecuName));
    }

    private void addECUData(final String vin, final String ecuName, final MergeCodingEcuContainer ecuData) {
        mergeCodingEcuContainerMap.put(createMergeCodingEcuIdentficationKey(vin, ecuName), ecuData);
    }

    public void removeEcuData(final String vin, final String ecuName) {
        mergeCodingEcuContainerMap.remove(createMergeCodingEcuIdentficationKey(vin, ecuName));
    }

    private String createMergeCodingEcuIdentficationKey(final String vin, final String ecuName) {
        return vin + " - " + ecuName;
    }

    /**
     * Set the current VIN and ECU name before calling. The current variant is used only when the
     * container is first created, so changing it later leaves an existing container's variant as
     * it was.
     */
    public MergeCodingEcuContainer getCurrentMergeCodingEcuContainer() {
        MergeCodingEcuContainer mergeCodingEcuContainer = getMergeCodingEcuContainer(currentVin, currentEcuName);
        if (mergeCodingEcuContainer == null) {
            mergeCodingEcuContainer = new MergeCodingEcuContainer(currentEcuName, currentVariant);
            addECUData(currentVin, currentEcuName, mergeCodingEcuContainer);
        }
        return mergeCodingEcuContainer;
    }
}
