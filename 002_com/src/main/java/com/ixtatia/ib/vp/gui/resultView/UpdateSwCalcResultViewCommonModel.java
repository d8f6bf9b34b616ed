/*
 * Holds the data every result view case needs: two flags for whether programming- and
 * coding-relevant ECUs exist, and the business case. Until the setters run, the flags are false
 * and the business case is null; the common data builder fills all three.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;

/**
 * Common Data-model for vpResultView screen which is mandatory/common and the input for all use cases to this screen.
 */

public class UpdateSwCalcResultViewCommonModel {

    private boolean progRelEcusAvailable;
    private boolean codingRelEcusAvailable;
    private IbBusinessCase businessCase;

    public IbBusinessCase getBusinessCase() {
        return businessCase;
    }

    public void setBusinessCase(IbBusinessCase businesscase) {
        this.businessCase = businesscase;
    }

    public boolean isProgRelEcusAvailable() {
        return progRelEcusAvailable;
    }

    public void setProgRelEcusAvailable(final boolean progRelEcusAvailable) {
        this.progRelEcusAvailable = progRelEcusAvailable;
    }

    public boolean isCodingRelEcusAvailable() {
        return codingRelEcusAvailable;
    }

    public void setCodingRelEcusAvailable(final boolean codingRelEcusAvailable) {
        this.codingRelEcusAvailable = codingRelEcusAvailable;
    }
}
