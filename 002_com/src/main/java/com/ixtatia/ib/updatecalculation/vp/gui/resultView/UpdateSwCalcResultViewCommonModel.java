/*
 * Mutable holder filled by the common data builder: two flags telling whether programming- and
 * coding-relevant ECUs were found, plus the business case. Until the setters run, the flags stay
 * false and the business case stays null.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;

public class UpdateSwCalcResultViewCommonModel {

    private boolean progRelEcusAvailable;
    private boolean codingRelEcusAvailable;
    private IbBusinessCase businessCase;

    public IbBusinessCase getBusinessCase() {
        return this.businessCase;
    }

    public void setBusinessCase(IbBusinessCase businesscase) {
        this.businessCase = businesscase;
    }

    public boolean isProgRelEcusAvailable(){
        return this.progRelEcusAvailable;
    }

    public void setProgRelEcusAvailable(boolean progRelEcusAvailable){
        this.progRelEcusAvailable = progRelEcusAvailable;
    }

    public boolean isCodingRelEcusAvailable(){
        return this.codingRelEcusAvailable;
    }

    public void setCodingRelEcusAvailable(boolean codingRelEcusAvailable){
        this.codingRelEcusAvailable = codingRelEcusAvailable;
    }
}
