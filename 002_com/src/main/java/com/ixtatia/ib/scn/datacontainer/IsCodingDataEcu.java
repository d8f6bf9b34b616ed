/*
 * Holds the SCN coding data for one ECU. The specified SCN data is kept as given, and a separate
 * ScnNumberData copy holds its group SCN, VEDOC list and backend target list, each normalised to
 * 16 characters. The remaining fields are empty slots for the CVN, diff lists, pre- and
 * post-coding varcode models, diff models and an error classification, which callers fill in
 * through setters. Only the GUI diff getter rejects an unset value, by throwing; every other
 * getter simply returns whatever is stored, including null.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsDiffModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.scn.util.ScnDifferException;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModel;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class IsCodingDataEcu {
    private static final int SCN_NUMBER_LENGTH = 16;
    /**
     * This all-zero value replaces any SCN number that is null or too short. It has exactly
     * SCN_NUMBER_LENGTH characters, so every normalised number is 16 characters long.
     */
    public static final String SCN_NUMBER_DEFAULT = "0000000000000000";


    private final IScnData specifiedScnData;
    private final ScnNumberData scnNumberData;
    private String cvn;
    /**
     * Both diff lists start empty, and their getters return these same list objects, so callers
     * add rows to them in place.
     */
    private final List<String[]> scnDiff = new ArrayList<>();
    private final List<String[]> scnDiffBinary = new ArrayList<>();
    private AsamVarcodeDomainsDiffModel asamVarcodeDomainsDiffModel;
    private ScnDiffGuiModel scnGuiDiffModel;
    private AsamVarcodeDomainsModel actualScnValuePreCodingData;
    private AsamVarcodeDomainsModel actualScnValuePostCodingData;
    private AsamVarcodeDomainsModel specifiedScnValuePostCodingData;
    private ScnCheckErrorClassification scnCheckErrorClassification;


    /**
     * scnData must not be null, because its SCN number data is read immediately. The normalised
     * copy is stored in scnNumberData, while specifiedScnData keeps the original values.
     */
    public IsCodingDataEcu(IScnData scnData) {
        this.scnNumberData = new ScnNumberData();
        this.specifiedScnData = scnData;
        initScnNumberData(scnData.getScnNumberData());
    }

    public IScnData getSpecifiedScnData() {
        return specifiedScnData;
    }

    public ScnNumberData getScnNumberData() {
        return scnNumberData;
    }

    private void initScnNumberData(IScnNumberData scnNumberData) {
        // An absent group SCN is stored as null, not as the default. A group SCN that is present
        // but too short becomes SCN_NUMBER_DEFAULT.
        if (scnNumberData.getGroupScn().isPresent()) {
            this.scnNumberData.setGroupScn(normalizeScnNumber(scnNumberData.getGroupScn().get()));
        } else {
            this.scnNumberData.setGroupScn(null);
        }

        List<String> scnVedoc = Lists.newArrayList();
        // Each entry is normalised and order is kept; null entries and entries with fewer than 16
        // non-whitespace characters become SCN_NUMBER_DEFAULT.
        for (String scnNumber : scnNumberData.getScnVedoc()) {
            scnVedoc.add(normalizeScnNumber(scnNumber));
        }
        this.scnNumberData.setScnVedoc(scnVedoc);

        List<String> scnToWriteInEcu = Lists.newArrayList();
        // The backend target list goes through the same per-entry normalisation as the VEDOC list,
        // so both lists keep their length and order.
        for (String scnNumber : scnNumberData.getTargetScnNumberFromBackend()) {
            scnToWriteInEcu.add(normalizeScnNumber(scnNumber));
        }
        this.scnNumberData.setTargetScnNumberFromBackend(scnToWriteInEcu);
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getCvn() {
        return cvn;
    }

    public List<String[]> getScnDiff() {
        return this.scnDiff;
    }

    public List<String[]> getScnDiffBinary() {
        return this.scnDiffBinary;
    }

    public void setActualScnValuePreCodingData(AsamVarcodeDomainsModel val) {
        this.actualScnValuePreCodingData = val;
    }

    public AsamVarcodeDomainsModel getActualScnValuePreCodingData() {
        return this.actualScnValuePreCodingData;
    }

    public void setActualScnValuePostCodingData(AsamVarcodeDomainsModel val) {
        this.actualScnValuePostCodingData = val;
    }

    public AsamVarcodeDomainsModel getActualScnValuePostCodingData() {
        return this.actualScnValuePostCodingData;
    }

    public void setSpecifiedScnValuePostCodingData(AsamVarcodeDomainsModel val) {
        this.specifiedScnValuePostCodingData = val;
    }

    public AsamVarcodeDomainsModel getSpecifiedScnValuePostCodingData() {
        return this.specifiedScnValuePostCodingData;
    }

    public void setAsamVarcodeDomainsDiffModel(AsamVarcodeDomainsDiffModel val) {
        this.asamVarcodeDomainsDiffModel = val;
    }

    public AsamVarcodeDomainsDiffModel getAsamVarcodeDomainsDiffModel() {
        return this.asamVarcodeDomainsDiffModel;
    }

    public void setScnGuiDiffPrePostModel(ScnDiffGuiModel val) {
        this.scnGuiDiffModel = val;
    }

    /**
     * Unlike the other getters, this one throws ScnDifferException when no model has been set,
     * instead of returning null.
     */
    public ScnDiffGuiModel getScnGuiDiffPrePostModel() throws ScnDifferException {
        if (this.scnGuiDiffModel == null) {
            throw new ScnDifferException("No ScnDiffGui available");
        }
        return this.scnGuiDiffModel;
    }

    public ScnCheckErrorClassification getScnCheckErrorClassification() {
        return this.scnCheckErrorClassification;
    }

    public void setScnCheckErrorClassification(ScnCheckErrorClassification val) {
        this.scnCheckErrorClassification = val;
    }

    private String normalizeScnNumber(String scnNumber) {
        String normalizedScnNumber;
        // Length is counted after all whitespace is removed. For example, "1234 5678 9012 345" has
        // only 15 characters left and so becomes the default, while longer numbers are cut to 16
        // rather than rejected.
        if (scnNumber == null || scnNumber.replaceAll("\\s", "").length() < SCN_NUMBER_LENGTH) {
            normalizedScnNumber = SCN_NUMBER_DEFAULT;
        } else {
            // All whitespace is removed first, then the first 16 characters are kept. Example:
            // "1234 5678 9012 3456 78" gives "1234567890123456".
            normalizedScnNumber = scnNumber.replaceAll("\\s", "").substring(0, SCN_NUMBER_LENGTH);
        }

        return normalizedScnNumber;
    }

}
