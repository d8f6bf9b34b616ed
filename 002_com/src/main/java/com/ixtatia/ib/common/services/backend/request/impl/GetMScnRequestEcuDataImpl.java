/*
 * Per-ECU part of a GetMScn request, grouping an ECU's DiogenesName, hardware part number, SCN
 * plants, a backend key identifier and the new and current software part numbers. It implements
 * the nested EcuRequestData type and, unlike the top-level request classes, passes no usecase to a
 * base class.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Arrays;
import java.util.List;

class GetMScnRequestEcuDataImpl implements BackendRequestData.GetMScnRequestData.EcuRequestData {

    private final String diogenesName;
    private final String hwPartNumber;
    private final List<String> scnPlants;
    private final byte[] backendKeyIdentifier;
    private final List<String> newSwPartNumbers;
    private final List<String> currentSwPartNumbers;

    /**
     * The lists and the byte array are stored as the given references, so changes the caller makes
     * to them after construction show through the getters.
     */
    public GetMScnRequestEcuDataImpl(String diogenesName, String hwPartNumber, List<String> scnPlants,
            byte[] backendKeyIdentifier, List<String> newSwPartNumbers, List<String> currentSwPartNumbers) {
        this.diogenesName = diogenesName;
        this.hwPartNumber = hwPartNumber;
        this.scnPlants = scnPlants;
        this.backendKeyIdentifier = backendKeyIdentifier;
        this.newSwPartNumbers = newSwPartNumbers;
        this.currentSwPartNumbers = currentSwPartNumbers;
    }

    @Override
    public String getDiogenesName() {
        return diogenesName;
    }

    @Override
    public String getHwPartNumber() {
        return hwPartNumber;
    }

    public List<String> getScnPlants() {
        return scnPlants;
    }

    public byte[] getBackendKeyIdentifier() {
        return backendKeyIdentifier;
    }

    @Override
    public List<String> getNewSwPartNumbers() {
        return newSwPartNumbers;
    }

    @Override
    public List<String> getCurrentSwPartNumbers() {
        return currentSwPartNumbers;
    }
    
    /**
     * Arrays.toString prints the key identifier bytes element by element, or null for a null
     * array, rather than the array's identity hash.
     */
    @Override
    public String toString() {
        return "GetMScnRequestEcuDataImpl [diogenesName=" + diogenesName + ", hwPartNumber=" + hwPartNumber
                + ", scnPlants=" + scnPlants + ", backendKeyIdentifier=" + Arrays.toString(backendKeyIdentifier)
                + ", newSwPartNumbers=" + newSwPartNumbers + ", currentSwPartNumbers=" + currentSwPartNumbers + "]";
    }
}
