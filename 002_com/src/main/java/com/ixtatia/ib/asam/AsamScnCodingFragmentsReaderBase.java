/*
 * Gives subclasses a helper that sizes a domain-loading progress bar by fragment count and moves
 * it to the end of the current domain.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;

public class AsamScnCodingFragmentsReaderBase {

    protected int defineFragmentsProgressBar(LoadEcuVarCodeDomainsProgressBarContext progressBar,
            int lenFragments,
            int indexDomain,
            int sizeDomains) {
        // Returns -1 and leaves the bar untouched when there are no fragments; for example, 4
        // fragments at domain index 1 of 3 give max 12, progress 8 and a return of 4.
        int incProgressValue = -1;
        if (lenFragments > 0) {
            incProgressValue = lenFragments;
            int maxValue = incProgressValue * sizeDomains;
            progressBar.setMax(maxValue);
            progressBar.setProgress((indexDomain + 1) * incProgressValue);
        }

        return incProgressValue;
    }

}
