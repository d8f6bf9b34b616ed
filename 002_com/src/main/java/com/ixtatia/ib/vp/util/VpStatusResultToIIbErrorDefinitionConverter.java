/*
 * Maps a VP status result to an error definition. Six listed failure codes are wrapped in a new
 * VpErrorCode. Two default negative codes map to fixed IbErrorCodesFlash constants. Every other
 * value is rejected with IllegalArgumentException. The private constructor leaves static use as
 * the only option.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.iberrorcode.VpErrorCode;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

/**
 * Static converter for {@link VpStatusResult} values.
 */
public final class VpStatusResultToIIbErrorDefinitionConverter {

    /** private constructor. static conversion only. */
    private VpStatusResultToIIbErrorDefinitionConverter() {
    }
    
    /**
     * convert the VpStatusResult value to a corresponding IIbErrorDefinition.
     * @param vpStatusResult vp status
     * @return the error definition
     */
    public static IIbErrorDefinition convert(VpStatusResult vpStatusResult) {
        // A null vpStatusResult throws NullPointerException here, before any case is checked.
        switch (vpStatusResult) {
            case MINUS_1_ERROR_UPDATEING_FINLOG  : 
            case MINUS_3_FINLOG_NOT_FOUND        :
            case MINUS_5_AKTTAB_CSV_MISSING      : 
            case MINUS_9_TIMEOUT_DETECTED        : 
            case MINUS_11_EI_LOAD_FAILED         :
            case MINUS_12_DVD_IS_NO_MORE_SUPPORTED : {
                // The six cases fall through to this single branch, so each gets its own
                // VpErrorCode built from the status itself.
                return new VpErrorCode(vpStatusResult);
            }
            
            case DEFAULT_NEGATIVE_ILLEGAL_RESULT_CODE : 
                    return IbErrorCodesFlash.VPO_ILLEGAL_RESULT_CODE;
            case DEFAULT_NEGATIVE_FINLOG_READ_ERROR    : 
                    return IbErrorCodesFlash.VPO_FINLOG_READ_ERROR; 
                    
            // Any constant not listed above ends here, so callers must pass only the eight handled
            // values; the message includes the offending status.
            default: {
                throw new IllegalArgumentException("VpStatusResult is no defined error -> no IbErrorCodesFlash available. "
                               + "VP_Status was: " + vpStatusResult);
            }
        } 
        
    }

}
