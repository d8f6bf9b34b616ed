/*
 * Holds the inputs for deciding which latebound flashfiles to ignore: the missing FwInfos, the
 * names whose latebounds are ignored, and an override flag. Both query methods pass all three to
 * FwInfoUtils on each call. The setters must therefore run first, and later changes affect the
 * next query. JSON writing is handed to the injected writer.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class CopyInformationModel {

    /**
     * Stored by reference and null until its setter runs; the queries pass a null on unchanged.
     */
    private Collection<FwInfo> missingFwInfos;
    private Collection<String> ignoreLateboundsForTheseDiogenesNames;
    private final CopyInformationJsonWriter copyInformationJsonWriter;
    /**
     * False until setDownloadLateboundsToRdsOverride is called.
     */
    private boolean downloadLateboundsToRdsOverride;

    public CopyInformationModel(CopyInformationJsonWriter copyInformationJsonWriter) {
        this.copyInformationJsonWriter = copyInformationJsonWriter;
    }

    /**
     * Passes straight through to the writer, and its exceptions reach the caller unchanged.
     */
    public void writeJsonToIndia(String diogenesName, String json) throws ControlFlowException,
	    DataAccessException {
        copyInformationJsonWriter.writeCopyInformationJsonToAuthoringAccess(diogenesName, json);
    }

    public void setMissingFwInfo(Collection<FwInfo> missingFwInfos) {
        this.missingFwInfos = missingFwInfos;
    }

    public void setIgnoreLateboundsForTheseDiogenesNames(Collection<String> ignoreLateboundsForTheseDiogenesNames) {
        this.ignoreLateboundsForTheseDiogenesNames = ignoreLateboundsForTheseDiogenesNames;
    }

    public Collection<Flashfile> getAllIgnoredLatebounds() {
        return FwInfoUtils.getIgnoredLatebounds(missingFwInfos, ignoreLateboundsForTheseDiogenesNames,
                downloadLateboundsToRdsOverride);
    }

    public Collection<FwInfo> getAllFwInfosWithIgnoredLatebounds() {
        return FwInfoUtils.getAllFwInfosWithIgnoredLatebounds(missingFwInfos, ignoreLateboundsForTheseDiogenesNames,
                downloadLateboundsToRdsOverride);
    }

    @Override
    public String toString() {
        return "CopyInformationModel [missingFwInfos=" + missingFwInfos + ", ignoreLateboundsForTheseDiogenesNames="
                + ignoreLateboundsForTheseDiogenesNames + ", copyInformationJsonWriter=" + copyInformationJsonWriter
                + ", downloadLateboundsToRdsOverride=" + downloadLateboundsToRdsOverride + "]";
    }

    public void setDownloadLateboundsToRdsOverride(boolean downloadLateboundsToRdsOverride) {
        this.downloadLateboundsToRdsOverride = downloadLateboundsToRdsOverride;
    }

    /**
     * @return the Download-Latebounds-to-RDS override flag
     */
    public boolean isDownloadLateboundsToRdsOverride() {
        return downloadLateboundsToRdsOverride;
    }

}
