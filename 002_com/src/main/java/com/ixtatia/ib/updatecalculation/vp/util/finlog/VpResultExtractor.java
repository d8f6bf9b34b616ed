/*
 * Converts the VP status text in a finlog header into a VpStatusResult.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

public final class VpResultExtractor {

    private VpResultExtractor() {
    }

    private static final IBProtocol logger = IBProtocol.getLogger(VpResultExtractor.class);

    /**
     * Parses the header status as a decimal int and maps it with VpStatusResult.from. Text that is
     * not an integer, including a null status, which Integer.parseInt rejects with
     * NumberFormatException, yields DEFAULT_NEGATIVE_ILLEGAL_RESULT_CODE after a warning.
     */
    public static VpStatusResult extractVpStatusResultFrom(IFinLogData finlogData) {
        try {
            return VpStatusResult.from(Integer.parseInt(finlogData.getHeaderSection()
                .getVpStatus()));
        } catch (NumberFormatException e) {
            logger.warn("illegal VP result code format", e);
            return VpStatusResult.DEFAULT_NEGATIVE_ILLEGAL_RESULT_CODE;
        }
    }
}
