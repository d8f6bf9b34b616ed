package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

/** Special Class for VP Error codes. String will be use instead of enum. */
public class VpErrorCode implements IIbErrorDefinition {

    private final String code;

    /**
     * currentVpStatus must be non-null. The code is fixed once, at construction.
     */
    public VpErrorCode(VpStatusResult currentVpStatus){
        /* the code is built from the absolute value of the status code */
        int absCode = Math.abs(currentVpStatus.getCode());
        // Padded to at least four digits: -30 and 30 both give "VP_0030", and 12345 gives
        // "VP_12345". Integer.MIN_VALUE stays negative under Math.abs.
        this.code =  String.format("VP_%04d", absCode);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getSource() {
        return "VP";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }

    @Override
    public String toString() {
        return code;
    }
}
