/*
 * Mutable holder of one ECU's SCN coding state: backend target data, CVN and its read status, diff
 * rows and models, ASAM varcode domains before and after coding, error classification and the
 * additional coding demand flag. Most members are plain getters and setters. The exceptions are
 * the pre-coding data, which keeps every value set and returns the latest; the GUI diff getter,
 * which throws when no model is set; and the target data and CVN relevance, which are returned as
 * Optional.
 */
package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsDiffModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.india.ecucomm.ReadCvnStatus;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.util.ScnDifferException;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModel;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class IsCodingDataEcu {
    /**
     * This matches the sixteen characters of SCN_NUMBER_DEFAULT.
     */
    public static final int SCN_NUMBER_LENGTH = 16;
    public static final String SCN_NUMBER_DEFAULT = "0000000000000000";

    private IScnData targetScnDataFromBackend;


    private String cvn;
    /**
     * The diff lists are created once and returned directly with no setter, so callers fill and
     * clear them through the getters.
     */
    private final List<String[]> scnDiff = new ArrayList<>();
    private final List<String[]> scnDiffBinary = new ArrayList<>();
    private AsamVarcodeDomainsDiffModel asamVarcodeDomainsDiffModel;
    private ScnDiffGuiModel scnGuiDiffModel;

    // every read value is kept; the getter returns the most recently added one
    private final List<AsamVarcodeDomainsModel> actualScnValuePreCodingDataList = Lists.newArrayList();
    private AsamVarcodeDomainsModel actualScnValuePostCodingData;

    private ScnCheckErrorClassification scnCheckErrorClassification;
    private boolean scnAdditionalCodingDemandDeteted;
    private ReadCvnStatus readCvnStatus;

    /**
     * A Boolean is used instead of a boolean so that "never set" stays distinct from false.
     * isCvnRelevant shows that case as an empty Optional.
     */
    private Boolean isCvnRelevant;

    public IsCodingDataEcu() {}

    /**
     * The Optional is empty until a non-null value is set, and setting null empties it again.
     */
    public Optional<IScnData> getTargetScnDataFromBackend() {
        return Optional.ofNullable(targetScnDataFromBackend);
    }

    public void setTargetScnDataFromBackend(IScnData value) {
        targetScnDataFromBackend = value;
    }

    public void setCvn(final String cvn) {
        this.cvn = cvn;
    }

    public String getCvn(){
        return cvn;
    }


    public List<String[]> getScnDiff() {
        return scnDiff;
    }

    public List<String[]> getScnDiffBinary() {
        return scnDiffBinary;
    }

    /**
     * Each call appends instead of replacing, and earlier values stay in
     * getActualScnValuePreCodingDatas.
     */
    public void setActualScnValuePreCodingData(AsamVarcodeDomainsModel val) {
        actualScnValuePreCodingDataList.add(val);
    }

    public AsamVarcodeDomainsModel getActualScnValuePreCodingData() {
        // With an empty list the index is -1 and List.get throws IndexOutOfBoundsException. After
        // setting A and then B, the size is 2 and index 1 returns B.
        return actualScnValuePreCodingDataList.get(actualScnValuePreCodingDataList.size() - 1);
    }

    public List<AsamVarcodeDomainsModel> getActualScnValuePreCodingDatas() {
        // Returns the live list, so changes made by the caller affect this object.
        return actualScnValuePreCodingDataList;
    }

    public void setActualScnValuePostCodingData(AsamVarcodeDomainsModel val) {
        actualScnValuePostCodingData = val;
    }

    public AsamVarcodeDomainsModel getActualScnValuePostCodingData() {
        return actualScnValuePostCodingData;
    }

    public void setAsamVarcodeDomainsDiffModel(AsamVarcodeDomainsDiffModel val) {
        this.asamVarcodeDomainsDiffModel = val;
    }

    public AsamVarcodeDomainsDiffModel getAsamVarcodeDomainsDiffModel() {
        return asamVarcodeDomainsDiffModel;
    }


    public void setScnGuiDiffPrePostModel(ScnDiffGuiModel val) {
        this.scnGuiDiffModel = val;
    }

    /**
     * Unlike the other getters, a missing model is reported with the checked ScnDifferException
     * instead of null.
     */
    public ScnDiffGuiModel getScnGuiDiffPrePostModel() throws ScnDifferException {
        if (scnGuiDiffModel == null) {
            throw new ScnDifferException("No ScnDiffGui available");
        }
        return scnGuiDiffModel;
    }

    public ScnCheckErrorClassification getScnCheckErrorClassification(){
        return scnCheckErrorClassification;
    }

    public void setScnCheckErrorClassification(ScnCheckErrorClassification val) {
        this.scnCheckErrorClassification = val;
    }

    /**
     * Starts as false. The MBOS coding demand check sets it to true when the backend reports a
     * demand.
     */
    public boolean hasAdditionalCodingDemandDetected() {
        return scnAdditionalCodingDemandDeteted;
    }

    public void setAdditionalCodingDemandDetected(boolean value) {
        this.scnAdditionalCodingDemandDeteted = value;
    }

    public void setReadCvnStatus(ReadCvnStatus readCvnStatus) {
        this.readCvnStatus = readCvnStatus;
    }

    public ReadCvnStatus getReadCvnStatus() {
        return readCvnStatus;
    }

    public void setCvnRelvant(boolean isCvnRelevant) {
        this.isCvnRelevant = isCvnRelevant;
    }

    /**
     * Empty until setCvnRelvant is called. After that it holds the last value passed.
     */
    public Optional<Boolean> isCvnRelevant() {
        return Optional.ofNullable(isCvnRelevant);
    }


}
