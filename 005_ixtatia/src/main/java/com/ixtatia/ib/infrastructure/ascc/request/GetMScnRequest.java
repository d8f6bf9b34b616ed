/*
 * Immutable DAS request for MScn data on one ECU, combining vehicle identifiers, a technical-state
 * date, test and scnv flags, codes, and category, series and model designation with a nested
 * EcuRequest. The data-based constructor converts the nested EcuRequestData through EcuRequest's
 * private constructor and passes statistic information to BaseDASRequest. The value-based
 * constructor takes a ready EcuRequest and passes null. Only the key identifier array is copied;
 * the lists are shared with the caller.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Arrays;
import java.util.List;

public final class GetMScnRequest extends BaseDASRequest {

    /**
     * Holds the ECU part of the request, built publicly from values or privately from
     * EcuRequestData by the outer data-based constructor.
     */
    public static final class EcuRequest {

        private final String diogenesName;
        private final String hwPartNumber;
        private final List<String> scnPlants;
        private final byte[] backendKeyIdentifier;
        private final List<String> newSwPartNumbers;
        private final List<String> currentSwPartNumbers;

        public EcuRequest(String diogenesName, String hwPartNumber,
                List<String> scnPlants, byte[] backendKeyIdentifier, List<String> newSwPartNumbers,
                List<String> currentSwPartNumbers) {
            this.diogenesName = diogenesName;
            this.hwPartNumber = hwPartNumber;
            // The lists are stored as given, not copied, so later changes the caller makes to them
            // show through the getters.
            this.scnPlants = scnPlants;
            // A null array stays null instead of failing on clone. A non-null one is copied, so
            // setting the caller's first byte to 0 afterwards leaves this request unchanged.
            this.backendKeyIdentifier = backendKeyIdentifier == null ? null : backendKeyIdentifier.clone();
            this.newSwPartNumbers = newSwPartNumbers;
            this.currentSwPartNumbers = currentSwPartNumbers;
        }

        /**
         * Private because only GetMScnRequest converts EcuRequestData this way; the array still
         * passes through the public constructor's clone.
         */
        private EcuRequest(BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequestData) {
            this(
                    ecuRequestData.getDiogenesName(),
                    ecuRequestData.getHwPartNumber(),
                    ecuRequestData.getScnPlants(),
                    ecuRequestData.getBackendKeyIdentifier(),
                    ecuRequestData.getNewSwPartNumbers(),
                    ecuRequestData.getCurrentSwPartNumbers());
        }

        public String getDiogenesName() {
            return this.diogenesName;
        }

        public String getHwPartNumber() {
            return this.hwPartNumber;
        }

        public List<String> getScnPlants() {
            return this.scnPlants;
        }

        /**
         * Returns a fresh copy on each call so callers cannot alter the stored bytes, or null when
         * none was provided.
         */
        public byte[] getBackendKeyIdentifier() {
            if (this.backendKeyIdentifier == null) {
                return null;
            }

            return this.backendKeyIdentifier.clone();
        }

        public List<String> getNewSwPartNumbers() {
            return this.newSwPartNumbers;
        }

        public List<String> getCurrentSwPartNumbers() {
            return this.currentSwPartNumbers;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the bytes rather than the array identity, and the label reads
            // EcuData.
            return "EcuData [diogenesName=" + diogenesName + ", hwPartNumber=" + hwPartNumber
                    + ", scnPlants=" + scnPlants + ", backendKeyIdentifier=" + Arrays.toString(backendKeyIdentifier)
                    + ", newSwPartNumbers=" + newSwPartNumbers + ", currentSwPartNumbers=" + currentSwPartNumbers
                    + "]";
        }
    }

    private final String finOrVin;
    private final EcuRequest ecu;
    private final String fin;
    private final String dateOfTechnicalState;
    private final boolean testRequest;
    private final boolean scnv;
    private final List<String> codes;
    private final String category;
    private final String series;
    private final String modelDesignation;

    public GetMScnRequest(final String finOrVin, final EcuRequest ecuRequest, final String fin,
            final String dateOfTechnicalState, final boolean isTestRequest, final boolean isScnv,
            final List<String> codes, final String category, final String series,
            final String modelDesignation) {

        // Plain values carry no statistic information, so BaseDASRequest receives null.
        super(null);

        this.finOrVin = finOrVin;
        this.ecu = ecuRequest;
        this.fin = fin;
        this.dateOfTechnicalState = dateOfTechnicalState;
        this.testRequest = isTestRequest;
        this.scnv = isScnv;
        this.codes = codes;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
    }

    public GetMScnRequest(BackendRequestData.GetMScnRequestData requestData) {
        super(requestData.getStatisticInformation());

        this.finOrVin = requestData.getFinOrVin();
        // Builds a new EcuRequest, which clones the key identifier. If getEcuRequest returns null,
        // that constructor fails with NullPointerException on its first getter call.
        this.ecu = new EcuRequest(requestData.getEcuRequest());
        this.fin = requestData.getFin();
        this.dateOfTechnicalState = requestData.getDateOfTechnicalState();
        this.testRequest = requestData.isTestRequest();
        this.scnv = requestData.isScnv();
        this.codes = requestData.getCodes();
        this.category = requestData.getCategory();
        this.series = requestData.getSeries();
        this.modelDesignation = requestData.getModelDesignation();
    }

    public String getFinOrVin() {
        return finOrVin;
    }

    public String getFin() {
        return fin;
    }

    public EcuRequest getEcuRequest() {
        return ecu;
    }

    public String getDateOfTechnicalState() {
        return dateOfTechnicalState;
    }

    public boolean getTestRequest() {
        return testRequest;
    }

    public boolean getScnv() {
        return scnv;
    }

    /**
     * The only getter here that passes its field through Collections.nullToEmpty instead of
     * returning it directly.
     */
    public List<String> getCodes() {
        return Collections.nullToEmpty(codes);
    }

    public String getCategory() {
        return category;
    }

    public String getSeries() {
        return series;
    }

    public String getModelDesignation() {
        return modelDesignation;
    }

    @Override
    public String toString() {
        // The scnv flag does not appear in this output.
        return "GetMScnRequest [finOrVin=" + finOrVin + ", ecu=" + ecu + ", fin=" + fin + ", dateOfTechnicalState="
                + dateOfTechnicalState + ", testRequest=" + testRequest + ", codes=" + codes + ", category=" + category
                + ", series=" + series + ", modelDesignation=" + modelDesignation
                + "]";
    }
}
