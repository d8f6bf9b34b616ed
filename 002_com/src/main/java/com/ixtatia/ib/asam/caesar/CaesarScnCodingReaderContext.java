/*
 * Gives a Caesar-based SCN coding reader one object that reads coding data from an ECU and also
 * reports progress, by holding an ASAM access handle, a progress-bar context and a Caesar reader
 * util. Most query methods forward straight to the util. readFragmentsFromEcu passes this object
 * back into the util, so the util can drive the progress bar through the ProgressbarCallback
 * methods implemented at the bottom. readScnCodingStringFromEcu is the only method that uses
 * asamAccess: it wraps a util-built task in a repeater that runs it synchronously.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AbstractAsamScnCodingReaderBase;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamRetriableTaskRepeater;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderCaesarUtil;
import com.ixtatia.ib.india.scn.readerutil.ProgressbarCallback;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

import org.apache.commons.lang.mutable.MutableInt;

class CaesarScnCodingReaderContext implements ProgressbarCallback {

    private final IAsamAccess asamAccess;
    private final String defaultProgressBarText;
    private final LoadEcuVarCodeDomainsProgressBarContext loadEcuVarCodeDomainsProgressBarContext;

    private final IndiaScnCodingReaderCaesarUtil indiaScnReaderCaesarUtil;
    
    /**
     * The service is fetched from the registry on every call rather than cached in a field, so
     * each progress-text calculation gets whatever service is registered at that moment.
     */
    private static GlobalBusinessLayerService getGlobalBlService() {
        GlobalBusinessLayerService service = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
        return service;
    }

    CaesarScnCodingReaderContext(IAsamAccess asamAccess,
            String defaultProgressBarText,
            LoadEcuVarCodeDomainsProgressBarContext loadEcuVarCodeDomainsProgressBarContext,
            IndiaScnCodingReaderCaesarUtil indiaUtil) {
        this.asamAccess = asamAccess;
        this.defaultProgressBarText = defaultProgressBarText;
        this.loadEcuVarCodeDomainsProgressBarContext = loadEcuVarCodeDomainsProgressBarContext;
        this.indiaScnReaderCaesarUtil = indiaUtil;
    }

    /**
     * returns the segment number
     *
     * @param domainId the domain to look up
     * @return the segment number for the given domain
     */
    int getSegmentNumberFor(String domainId) throws ControlFlowException, AsamAccessException, MCDException {
        return indiaScnReaderCaesarUtil.getSegmentNumberFor(domainId);
    }

    /**
     * Reads the raw coding bytes of one domain. The util builds the retriable task for the domain
     * and sub-tactic context, and the short name only labels the repeater's log description. The
     * caller's MutableInt is handed to executeSync, so the caller can inspect it after the call
     * returns.
     */
    byte[] readScnCodingStringFromEcu(String domainId, MutableInt countTries,
            ISubTacticContext subTacticContext) throws AsamAccessException, ControlFlowException {
        String shortName = indiaScnReaderCaesarUtil.getShortName(domainId);
        RetriableAsamTask<byte[]> retriableAsamTask = indiaScnReaderCaesarUtil.createRetriableAsamTask(domainId,
                subTacticContext);
        AsamRetriableTaskRepeater<byte[]> repeater = new AsamRetriableTaskRepeater<>(asamAccess, retriableAsamTask,
                "try read CodingString vcd=" + shortName);
        return repeater.executeSync(countTries);
    }

    void finishedCoding() {
        indiaScnReaderCaesarUtil.finishedCoding();
    }

    int readFragmentsFromEcu(String domainId, int indexIndiaDomain, AsamVarcodeDomainModel modelDomain,
            ISubTacticContext subTacticContext, int incProgressValue) throws AsamAccessException,
                    ControlFlowException {
        // This context is passed as the first argument, which gives the util the callbacks below
        // for sizing, advancing and labelling the progress bar while it reads fragments.
        return indiaScnReaderCaesarUtil.readFragmentsFromEcu(this, domainId, indexIndiaDomain, modelDomain,
                subTacticContext, incProgressValue);
    }

    Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException, ControlFlowException {
        return indiaScnReaderCaesarUtil.getIndiaEnabledVarCodingDomainsIds();
    }

    String getDomainNameThesauriertFor(String domainId) throws AsamAccessException, ControlFlowException {
        return indiaScnReaderCaesarUtil.getDomainNameThesauriertFor(domainId);
    }

    boolean isDomainPresent(String domainId) throws AsamAccessException, ControlFlowException {
        return indiaScnReaderCaesarUtil.isDomainPresent(domainId);
    }

    @Override
    public int defineFragmentsProgressBar(int lenFragments, int indexDomain, int sizeDomains) {
        // Returns -1 when there are no fragments, and in that case leaves the bar's maximum and
        // progress untouched. For example, lenFragments 4, indexDomain 2 and sizeDomains 5 give a
        // maximum of 4*5=20 and a progress of (2+1)*4=12. The progress value therefore marks the
        // end of the current domain's share of the bar.
        int incProgressValue = -1;
        if (lenFragments > 0) {
            incProgressValue = lenFragments;
            int maxValue = incProgressValue * sizeDomains;
            int progress = (indexDomain + 1) * incProgressValue;
            loadEcuVarCodeDomainsProgressBarContext.setMax(maxValue);
            loadEcuVarCodeDomainsProgressBarContext.setProgress(progress);
        }
        return incProgressValue;
    }

    @Override
    public void incrementProgress() {
        loadEcuVarCodeDomainsProgressBarContext.incrementProgress();
    }

    @Override
    public String calculateProgressText(String progressDomainName, int segmentNumber, String fragmentId) {
        // The localized segment label is looked up from the text-block mapper on every call, and
        // the default bar text is then combined with the domain name, segment number and fragment
        // id.
        String textBlockDBSeg =
                getGlobalBlService().getTextBlockMapper().getText(TBIDs.SEGMENT);
        String progressText =
                AbstractAsamScnCodingReaderBase.calculateProgressText(textBlockDBSeg,
                        defaultProgressBarText, progressDomainName, segmentNumber, fragmentId, false);
        return progressText;
    }

    @Override
    public void setProgressBarText(String progressText) {
        loadEcuVarCodeDomainsProgressBarContext.setText(progressText);
    }
}
