/*
 * Progress hooks the fragment reader calls: one setup per domain that returns the increment, then
 * per fragment a text update and a step.
 */
package com.ixtatia.ib.india.scn.readerutil;

public interface ProgressbarCallback
{
    int defineFragmentsProgressBar(int fragmentsSize, int indexDomain, int sizeDomains);

    void incrementProgress();

    String calculateProgressText(String progressDomainName, int segmentNumber,
            String progressFragmentName);

    void setProgressBarText(String progressText);
}
