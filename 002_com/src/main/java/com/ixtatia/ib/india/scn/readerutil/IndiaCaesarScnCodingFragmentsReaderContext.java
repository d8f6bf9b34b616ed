/*
 * Gives the fragment reader a narrow facade over three collaborators: the reader util for domain
 * lookups, the sub-tactic context for observer attributes, and the progress callback. Each call is
 * forwarded unchanged.
 */
package com.ixtatia.ib.india.scn.readerutil;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

class IndiaCaesarScnCodingFragmentsReaderContext {

    private final IndiaScnCodingReaderCaesarUtil util;
    private final ISubTacticContext subTacticContext;
    private final ProgressbarCallback progressbarCallback;

    IndiaCaesarScnCodingFragmentsReaderContext(IndiaScnCodingReaderCaesarUtil util,
            ISubTacticContext subTacticContext, ProgressbarCallback progressbarCallback) {
        this.util = util;
        this.subTacticContext = subTacticContext;
        this.progressbarCallback = progressbarCallback;
    }

    Asam3dVarCodingDomain getIndiaDomain(String domainId)
        throws AsamAccessException, ControlFlowException {
        return util.getIndiaDomain(domainId);
    }

    ObserverAttributes createObserverAttributes() {
        return subTacticContext.createObserverAttributes();
    }

    /**
     * Goes through the id list, so on first use it triggers the util's lazy domain load, and a
     * load failure surfaces here as AsamAccessException.
     */
    int getIndiaEnabledVarCodingDomainsIdsCount()
        throws AsamAccessException, ControlFlowException {
        return util.getIndiaEnabledVarCodingDomainsIds().size();
    }

    /**
     * The fragment reader reads a return value of -1 as keeping its current progress increment.
     */
    int defineFragmentsProgressBar(int fragmentsSize, int indexDomain, int sizeDomains) {
        return progressbarCallback.defineFragmentsProgressBar(fragmentsSize, indexDomain, sizeDomains);
    }

    String calculateProgressText(String progressDomainName, int segmentNumber, String progressFragmentName) {
        return progressbarCallback.calculateProgressText(progressDomainName, segmentNumber, progressFragmentName);
    }

    /**
     * The reader calls this once per fragment added to a domain model, before setProgressBarText.
     */
    void incrementProgress() {
        progressbarCallback.incrementProgress();
    }

    void setProgressBarText(String progressText) {
        progressbarCallback.setProgressBarText(progressText);
    }
}
